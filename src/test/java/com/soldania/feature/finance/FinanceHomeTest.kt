/*
 * Checks that picking the Finance tab in HomeActivity lands on the finance root and shows the
 * tiles of the worker's finance home. A payslip is issued on the server for a new worker, who is
 * then logged in through the app's network objects. The test selects the tab on the bottom
 * navigation and drives layout with AppDriver.settle until the Payslips tile appears or the
 * deadline passes. It then asserts the destination and the tiles' texts.
 */
package com.soldania.feature.finance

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
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class FinanceHomeTest {
    @Test
    fun financeTabShowsTheTilesOfTheWorkersFinanceHome() {
        server.addWorker("fin@example.com", "secret-pass", "Fanny", "Roux", "+33612345671")
        // The agency's back office issues a payslip (the app never calls this function).
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyPayslipIssue")
            .post("""{"email":"fin@example.com","month":"2026-03","company":"Acme","netCents":150000}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The user is handed to the app's network manager before the providers are installed and
        // the activity is built.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("fin@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Setting selectedItemId goes through the same selection path as tapping the Finance item.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.finance
        // The tiles come from the stand-in in the background; the page's lazy list composes them
        // only in a layout pass, which settle runs (Robolectric runs none for Compose).
        var texts = AppDriver.visibleTexts(activity)
        // Unlike the other tests' loops this one neither sleeps nor idles the looper itself;
        // settle runs on each pass until "Payslips" shows or 5 s pass.
        val deadline = System.currentTimeMillis() + 5_000
        while ("Payslips" !in texts && System.currentTimeMillis() < deadline) {
            AppDriver.settle(activity)
            texts = AppDriver.visibleTexts(activity)
        }

        // The host is read after the wait, so the destination checked is the one the tab switch
        // ended on.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.finance_root, host.navController.currentDestination?.id)
        // The stand-in's tiles: the payslip tile names the latest payslip and counts the unseen one.
        assertTrue(texts.toString(), "Payslips" in texts)
        // The "Latest" line names the month the payslip was issued with.
        assertTrue(texts.toString(), "Latest: March 2026" in texts)
        assertTrue(texts.toString(), "Timesheets" in texts)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
