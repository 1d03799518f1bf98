/*
 * Drives the contract history screen against a local stub server. A worker is seeded and three
 * contracts are issued straight through the server's agency function. The worker is then logged in
 * through the app's own UserApi, and the user is handed to the network manager before any activity
 * is built. The test deep-links the nav host to the history route and reads the rendered texts
 * through AppDriver while idling the main looper. It then switches from the month grouping to the
 * company grouping and taps a company to reach that company's contract list.
 */
package com.soldania.feature.contract

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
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
class ContractHistoryTest {
    @Test
    fun historyGroupsTheContractsByMonthAndByCompanyAndACompanyOpensItsContracts() {
        // The worker has to exist on the server before the issue calls and the login below, since
        // both refer to its email.
        server.addWorker("hist@example.com", "secret-pass", "Hugo", "Martin", "+33612345675")
        // The agency issues two contracts in March 2026 (Acme, Beta) and one in April 2026 (Acme).
        issue("""{"email":"hist@example.com","title":"Warehouse operator","company":"Acme","startDate":"2026-03-02T00:00:00Z","endDate":"2026-03-27T00:00:00Z"}""")
        issue("""{"email":"hist@example.com","title":"Forklift driver","company":"Beta","startDate":"2026-03-30T00:00:00Z","endDate":"2026-04-03T00:00:00Z"}""")
        issue("""{"email":"hist@example.com","title":"Packer","company":"Acme","startDate":"2026-04-06T00:00:00Z","endDate":"2026-04-24T00:00:00Z"}""")
        // The Hilt entry point gives the test the app's own service provider and network manager,
        // so the login runs through the same client the screens use.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("hist@example.com", "secret-pass")).blockingFirst()
        // The user is stored before the activity is built, so the screens start with this worker
        // signed in.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The history screen is opened by its deep link on the nav host's controller, not through
        // the bottom navigation.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/contracts/history"))
        // The second month's header showing means the loaded list has rendered, so the snapshot
        // below is not taken of an empty screen.
        waitFor { "April 2026" in AppDriver.visibleTexts(activity) }

        // The date tab: the year's section, each month with its count.
        var texts = AppDriver.visibleTexts(activity)
        assertTrue(texts.toString(), "2026" in texts)
        // The contract that starts in the first month and ends in the next is expected under its
        // start month. That gives two there (plural label) and one in the other month (singular
        // label).
        assertTrue(texts.toString(), "March 2026" in texts && "2 contracts" in texts)
        assertTrue(texts.toString(), "April 2026" in texts && "1 contract" in texts)

        // The company tab: each company with its count.
        AppDriver.tap(activity, "By company")
        waitFor { "Beta" in AppDriver.visibleTexts(activity) }
        texts = AppDriver.visibleTexts(activity)
        // The company with two contracts shows the plural count. Since the month rows are gone
        // (checked next), this count must come from a company row.
        assertTrue(texts.toString(), "Acme" in texts && "2 contracts" in texts && "Beta" in texts)
        assertTrue(texts.toString(), "March 2026" !in texts)

        // A company opens the list of its contracts.
        AppDriver.tap(activity, "Acme")
        // The test waits on both the destination and one of the company's titles, so the
        // assertions do not run on a list still loading.
        waitFor { host.navController.currentDestination?.id == R.id.contract_list && "Packer" in AppDriver.visibleTexts(activity) }
        assertEquals(R.id.contract_list, host.navController.currentDestination?.id)
        texts = AppDriver.visibleTexts(activity)
        assertTrue(texts.toString(), "Warehouse operator" in texts && "Packer" in texts)
        // The filtered list holds only the tapped company's two contracts; the other company's
        // contract must be absent.
        assertTrue(texts.toString(), "Forklift driver" !in texts)
    }

    /**
     * Posts a contract to the stub's agency function with a fresh OkHttp client, outside the app's
     * network stack, and closes the response without reading it.
     */
    private fun issue(json: String) =
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyContractIssue")
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()

    /**
     * Polls for up to 5 s, sleeping 50 ms and running the main looper's queued tasks between
     * checks so UI work can advance. On timeout it simply returns, and the assertion that follows
     * reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Publishes the server's URL under the network module's property key before any test
            // builds the app.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
