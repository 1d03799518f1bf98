/*
 * Tests that the job alerts page lists a search saved through the app's own WorkerJobAlertApi
 * call. After sign-in the alert is stored on the server, HomeActivity is built and its
 * NavHostFragment is sent to the job-offer alerts deep link. await then polls the visible texts
 * until the saved search appears. The page title and the row giving the alert's place and radius
 * are checked last. Unlike a poller that hands back a stale value, await throws
 * IllegalStateException with the message "timed out".
 */
package com.soldania.feature.joboffer.alerts

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.WorkerApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.worker.WorkerJobAlertSetRequest
import dagger.hilt.EntryPoints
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
class JobOfferAlertsTest {
    @Test
    fun alertsListShowsTheSavedSearches() {
        server.addWorker("alerts@example.com", "secret-pass", "Lea", "Roux", "+33612345675")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("alerts@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // The worker saves a search as a job alert through the app's own call.
        network.apiServiceProvider().getService(WorkerApi.WorkerJobAlertApi::class.java).setWorkerJobAlert(
            WorkerJobAlertSetRequest(
                "Night baker",
                WorkerJobAlertSetRequest.Location(WorkerJobAlertSetRequest.Coordinates(47.2184, -1.5536), 30, "Nantes")
            )
        ).blockingSubscribe()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/joboffer/alerts"))
        // takeIf returns the texts only once they contain the search name, so await keeps polling
        // until then.
        val texts = await { AppDriver.visibleTexts(activity).takeIf { "Night baker" in it } }

        assertEquals(R.id.joboffer_alerts, host.navController.currentDestination?.id)
        // The page title and the stand-in's alert row: its search and its place.
        assertTrue(texts.toString(), "My job alerts" in texts)
        // The row joins the place name and the radius from the request: a place with 30 appears as
        // the place followed by " - 30 km".
        assertTrue(texts.toString(), "Nantes - 30 km" in texts)
    }

    /**
     * Probes first and only then checks the deadline, so a value found on the last pass is still
     * returned; once five seconds have passed, check throws IllegalStateException.
     */
    private fun <T : Any> await(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    companion object {
        /**
         * Set once by startServer and shared by every test in the class.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Runs in @BeforeClass so the server URL is in place before the test signs in through
            // the network entry point.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
