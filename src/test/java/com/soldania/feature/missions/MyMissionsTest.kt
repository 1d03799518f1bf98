/*
 * Checks that the my missions deep link shows a mission the agency staffed for the worker. The
 * worker is added, staffed and logged in before HomeActivity starts. Then the route is opened, and
 * visible texts are polled for up to five seconds until the mission title appears. The destination
 * and the card's section, title, company and date range are asserted on the last texts read, so a
 * timeout shows up as failed asserts that print the screen.
 */
package com.soldania.feature.missions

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
class MyMissionsTest {
    @Test
    fun myMissionsRouteShowsTheStaffedMissionsCard() {
        // The worker must exist before both the staffing call and the login, which find it by
        // email.
        server.addWorker("mis@example.com", "secret-pass", "Milo", "Blanc", "+33612345672")
        // The agency's back office staffs the worker on a coming mission (the app never calls this).
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyMissionStaff")
            .post("""{"email":"mis@example.com","title":"Warehouse picker","companyName":"Acme Logistics",
                "startDate":"2099-03-02T07:00:00Z","endDate":"2099-03-06T16:00:00Z"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The test logs in through the app's own entry point, so the mission list loads as this
        // worker.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("mis@example.com", "secret-pass")).blockingFirst()
        // The user is stored before the activity is built; screens created later read it.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The deep link goes through the navigation graph to the my missions destination.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/mymissions"))
        // texts is refreshed in the loop and used by the asserts below, so a timeout still reaches
        // them with what was last visible.
        var texts = AppDriver.visibleTexts(activity)
        // This wait is five seconds, shorter than the ten- and fifteen-second waits in the other
        // tests here.
        val deadline = System.currentTimeMillis() + 5_000
        while ("Warehouse picker" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // The deep link must have resolved to the my missions destination.
        assertEquals(R.id.missions_mymissions, host.navController.currentDestination?.id)
        // The stand-in's section and the mission's card: title, company and dates.
        assertTrue(texts.toString(), "Coming" in texts)
        assertTrue(texts.toString(), "Warehouse picker" in texts)
        assertTrue(texts.toString(), "Acme Logistics" in texts)
        // The start and end dates are expected on one line as day/month/year joined by " - ", with
        // no times shown.
        assertTrue(texts.toString(), "02/03/2099 - 06/03/2099" in texts)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server's URL is published under SERVER_URL_PROPERTY before any activity is
            // built.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
