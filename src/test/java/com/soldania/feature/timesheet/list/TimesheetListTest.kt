/*
 * Checks that the timesheet list groups issued weeks by month, newest first, and shows each week's
 * range, company and status. Two weeks in different months and with different statuses are issued
 * through the stub server's agency function. The worker logs in through the app's network graph,
 * HomeActivity opens the list by deep link, and the test polls the visible texts until the older
 * week's company shows.
 */
package com.soldania.feature.timesheet.list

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
class TimesheetListTest {
    @Test
    fun timesheetsRouteListsTheIssuedWeeksByMonthWithTheirStatus() {
        server.addWorker("hours@example.com", "secret-pass", "Hugo", "Roux", "+33612345680")
        // The agency's back office issues two weeks' timesheets (the app never calls this function).
        issue("2025-12-01", "Acme", "VALIDATED", 2100)
        issue("2026-01-05", "Globex", "TO_BE_DECLARED", 0)
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("hours@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/timesheets"))
        var texts = AppDriver.visibleTexts(activity)
        // Waits for the older week's company, up to 5 s in 50 ms steps, without failing at the
        // deadline; the assertions below report the texts.
        val deadline = System.currentTimeMillis() + 5_000
        while ("Acme" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        assertEquals(R.id.timesheet_list, host.navController.currentDestination?.id)
        // One section a month, newest first; each row names the week, the company and the status.
        assertTrue(texts.toString(), texts.indexOf("January 2026") in 0 until texts.indexOf("December 2025"))
        assertTrue(texts.toString(), "Jan 5 - Jan 11" in texts && "Globex" in texts && "To declare" in texts)
        assertTrue(texts.toString(), "Dec 1 - Dec 7" in texts && "Acme" in texts && "Validated" in texts)
    }

    /**
     * Always issues for the same worker as the login. The JSON body is built with string
     * templates, so each value goes in as given, and the response is closed unread.
     */
    private fun issue(weekStart: String, company: String, status: String, minutes: Long) {
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyTimesheetIssue")
            .post("""{"email":"hours@example.com","weekStart":"$weekStart","company":"$company","status":"$status","minutes":$minutes}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Set once per class, before any test method runs.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
