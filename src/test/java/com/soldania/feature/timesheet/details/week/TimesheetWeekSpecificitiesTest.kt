/*
 * Checks that opening a week whose company has specificities shows them in a bottom sheet. The
 * companion starts one stub server per class and points the app at it through a system property.
 * The test issues a week over plain HTTP and logs the worker in through the app's own network
 * graph. It then builds HomeActivity and opens the week by its deep link, and await polls the main
 * looper until the sheet fragment appears so AppDriver can read its texts.
 */
package com.soldania.feature.timesheet.details.week

import android.net.Uri
import android.os.Looper
import androidx.fragment.app.DialogFragment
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
import org.json.JSONObject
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

/** The week's company specificities sheet (a class of its own: each test class runs in a JVM of its own). */
@RunWith(RobolectricTestRunner::class)
class TimesheetWeekSpecificitiesTest {
    @Test
    fun aWeekFromACompanyWithSpecificitiesOpensThemInASheet() {
        // The worker must exist on the server before the login below, and its email ties the
        // issued week to that worker.
        server.addWorker("rules@example.com", "secret-pass", "Lea", "Marin", "+33612345685")
        // The agency issues a week from a company that has specificities of its own.
        val id = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyTimesheetIssue")
            .post("""{"email":"rules@example.com","weekStart":"2026-01-12","company":"Initech","status":"TO_BE_VALIDATED",
                "minutes":0,"companySpecificities":"Safety shoes are required on site."}"""
                .toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("objectId") }
        // Login goes through the app's own service provider, and the user is handed to the network
        // manager before the activity is built, so the screen's first requests run as this worker;
        // blockingFirst waits for the login reply.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("rules@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The objectId read from the issuing call's result is the last path segment here, so the
        // screen loads the week issued above; use closes that response once its body is read.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/timesheet/$id"))

        // Opened for the first time, the week shows the company's specificities in a sheet.
        val sheet = await { activity.supportFragmentManager.findFragmentByTag("app_bottom_sheet_text_dialog") as DialogFragment? }
        val texts = AppDriver.sheetTexts(sheet)
        // The message argument comes first, so a failure prints every text found in the sheet.
        assertTrue(texts.toString(), "Safety shoes are required on site." in texts)
    }

    /**
     * Reads again every 20 ms for at most 5 s, idling the main looper between reads so posted work
     * and UI updates run; a value still null at the deadline makes the !! throw, which fails the
     * test.
     */
    private fun <T : Any> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        var value = read()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            value = read()
        }
        return value!!
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Set in @BeforeClass, so the stub server's URL is in place before any test method
            // runs.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
