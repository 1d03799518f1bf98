/*
 * Declares the hours of one day in a timesheet week and checks what the server saved. A stub
 * server started once per class holds a worker and a week to declare; the app is signed in through
 * its own network entry point and the week is opened by deep link. The test opens the day's
 * editor, sets the start and end through time picker dialogs, then saves and confirms. Once back
 * on the week, it fetches the timesheet from the API to check the stored minutes and status.
 */
package com.soldania.feature.timesheet.details.day

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.api.TimesheetApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.timesheet.TimesheetGetDetailRequest
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.time.Duration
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
class TimesheetDayTest {
    @Test
    fun aDayToDeclareOpensFromItsWeekAndIsSavedWithItsHours() {
        server.addWorker("day@example.com", "secret-pass", "Lea", "Marin", "+33612345682")
        // The agency issues a week to declare: none of its days has hours yet.
        val id = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyTimesheetIssue")
            .post("""{"email":"day@example.com","weekStart":"2026-01-05","company":"Acme","status":"TO_BE_DECLARED","minutes":0}"""
                .toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("objectId") }
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("day@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/timesheet/$id"))
        awaitTexts(activity, "Monday Jan 5")
        Thread.sleep(600)

        // Tapping the day opens its editor: its start, its end and the row that adds a break.
        AppDriver.tap(activity, "Monday Jan 5")
        awaitTexts(activity, activity.getString(R.string.timesheet_day_start_title),
            activity.getString(R.string.timesheet_day_end_title), activity.getString(R.string.views_add_break_title))
        assertEquals(R.id.timesheet_day, host.navController.currentDestination?.id)

        // The day's hours are picked, 9:00 to 17:30, then saved with no break (once confirmed).
        pickTime(activity, R.string.timesheet_day_start_title, 9, 0)
        pickTime(activity, R.string.timesheet_day_end_title, 17, 30)
        val save = activity.getString(R.string.timesheet_day_save)
        // The save button is matched only when shown and carrying the save text, and it is awaited
        // until enabled.
        val button = await { buttonShowing(activity.window.decorView, save)?.takeIf { it.isEnabled } }
        Thread.sleep(600)
        button.performClick()
        // Saving asks for confirmation in an alert dialog; its positive button completes the save.
        val confirm = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        Thread.sleep(600)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { host.navController.currentDestination?.id?.takeIf { it == R.id.timesheet_week } }

        // Reads the saved detail from the API rather than from the screen, and takes the first day
        // returned.
        val day = network.apiServiceProvider().getService(TimesheetApi::class.java)
            .getTimesheetDetail(TimesheetGetDetailRequest(id)).blockingFirst().days.first()
        // 9:00 to 17:30 is 8 h 30, which is 510 minutes, with no break taken off.
        assertEquals(510, day.minutes)
        assertEquals("HOURS", day.status)
    }

    /**
     * Notes the latest dialog before tapping the row, so the await takes only a TimePickerDialog
     * opened by this tap, not one left from an earlier pick. The picker's time is then set, its
     * positive button clicked, and the looper idled so the chosen time reaches the screen.
     */
    private fun pickTime(activity: HomeActivity, row: Int, hour: Int, minute: Int) {
        val before = ShadowDialog.getLatestDialog()
        Thread.sleep(600)
        AppDriver.tap(activity, activity.getString(row))
        val picker = await { (ShadowDialog.getLatestDialog() as? TimePickerDialog)?.takeIf { it !== before } }
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls the visible texts every 50 ms for up to 5 seconds until all expected ones are present.
     * It then asserts, so a timeout fails with a message listing what was shown.
     */
    private fun awaitTexts(activity: HomeActivity, vararg expected: String) {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!texts.containsAll(expected.toList()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.containsAll(expected.toList()))
    }

    /**
     * Depth-first search for a shown Button whose text equals the given string; the first match
     * wins, and it returns null if none matches.
     */
    private fun buttonShowing(view: View, text: String): Button? = when {
        view is Button && view.isShown && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { buttonShowing(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Polls every 20 ms for up to 5 seconds, moving the main looper's clock 20 ms each time; on
     * timeout the !! throws a NullPointerException with no message.
     */
    private fun <T : Any> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        var value = read()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Data binding redraws on the next frame, which comes once the clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value = read()
        }
        return value!!
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started before any test, so its URL is in the system property before the app's
            // network layer reads it.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
