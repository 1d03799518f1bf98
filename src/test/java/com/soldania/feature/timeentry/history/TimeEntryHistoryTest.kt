/*
 * Checks that a day of a time entry week shows its hours in a sheet, and that the sheet leads to
 * their history. Against a stub server started once per class, the test adds a worker and has the
 * agency issue a week with hours on its first day. It signs the app in through its own network
 * entry point, opens the week by deep link, then taps the day and the history row. Each screen is
 * awaited by polling the visible texts.
 */
package com.soldania.feature.timeentry.history

import android.app.Dialog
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
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class TimeEntryHistoryTest {
    @Test
    fun aDayOfATimeEntryShowsItsHoursThenTheirHistory() {
        server.addWorker("entry@example.com", "secret-pass", "Lea", "Marin", "+33612345683")
        // The agency issues a week of time entries whose Monday it already holds hours for, 9:00 to 17:00.
        val id = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyTimeEntryIssue")
            .post("""{"email":"entry@example.com","weekStart":"2026-01-05","company":"Acme","days":[{"start":540,"end":1020}]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("objectId") }
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("entry@example.com", "secret-pass")).blockingFirst()
        // Storing the logged-in user with the network manager signs the app in before the home
        // activity is built.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/timeentry/$id"))
        await { AppDriver.visibleTexts(activity).takeIf { it.containsAll(listOf("Jan 5 - Jan 11", "Acme", "Monday Jan 5")) } }
        Thread.sleep(600)

        // The day's sheet gives its hours, and a way to change them or to see their history.
        AppDriver.tap(activity, "Monday Jan 5")
        // The sheet is the latest recorded dialog that is showing; its texts are read from its own
        // window.
        val sheet = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val hours = activity.getString(R.string.time_entry_day)
        val history = activity.getString(R.string.time_entry_history)
        await { AppDriver.visibleTexts(sheet.window!!.decorView).takeIf { it.containsAll(listOf(hours, "9:00 AM - 5:00 PM", history)) } }
        Thread.sleep(600)
        AppDriver.tap(sheet.window!!.decorView, history)

        // The history lists the day's hours as the agency set them.
        await { AppDriver.visibleTexts(activity).takeIf { it.containsAll(listOf("Set by Acme", hours, "9:00 AM - 5:00 PM")) } }
        assertEquals(R.id.time_entry_history, host.navController.currentDestination?.id)
    }

    /**
     * Polls every 50 ms for up to 5 seconds, idling the main looper between reads; returns the
     * first non-null read or fails with an error.
     */
    private fun <T : Any> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        var value = read()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            value = read()
        }
        return value ?: error("not shown in time")
    }

    companion object {
        /**
         * Shared by the class and set in startServer before the test runs.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
