/*
 * Checks that the contracts tab lists a contract waiting for signature. The stub server seeds a
 * worker and issues one contract to it. The test logs that worker in through the app's UserApi,
 * stores the user in the network manager, builds HomeActivity and selects the contract item of the
 * bottom navigation. It polls the visible texts until the contract's title shows, idling the main
 * looper between reads, then checks the nav destination and the page's labels.
 */
package com.soldania.feature.contract

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class ContractHomeTest {
    @Test
    fun contractsTabShowsTheContractToSign() {
        // Seeded first, because both the issue call and the login refer to this worker's email.
        server.addWorker("con@example.com", "secret-pass", "Carl", "Petit", "+33612345672")
        // The agency's back office issues a contract (the app never calls this function).
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyContractIssue")
            .post("""{"email":"con@example.com","title":"Warehouse operator","company":"Acme","startDate":"2026-03-02T00:00:00Z","endDate":"2026-03-27T00:00:00Z"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("con@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the bottom bar item is how the test reaches the contracts root; the !! fails
        // at once if the bar is missing.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.contract
        var texts = AppDriver.visibleTexts(activity)
        // Polls for up to 5 s with 50 ms sleeps and the main looper idled. texts is re-read on
        // each turn, so the assertions below use the last snapshot.
        val deadline = System.currentTimeMillis() + 5_000
        while ("Warehouse operator" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The tab must land on the contracts root destination, not on a nested screen.
        assertEquals(R.id.contract_root, host.navController.currentDestination?.id)
        // The stand-in's page: its title, the to-sign section and the issued contract's card.
        assertTrue(texts.toString(), "My contracts" in texts)
        assertTrue(texts.toString(), "To sign" in texts)
        assertTrue(texts.toString(), "Warehouse operator" in texts)
        // The card line joins the company and the period, with dates shown day/month/year. For
        // example, an ISO start of year-month-day from the issue call is shown reformatted here.
        assertTrue(texts.toString(), "Acme · 02/03/2026 - 27/03/2026" in texts)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once for the class; the property set next points the app's network module at
            // this server.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
