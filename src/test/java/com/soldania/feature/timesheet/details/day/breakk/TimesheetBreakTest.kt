/*
 * Adds a break to a timesheet day through the break editor and checks that it appears on the day.
 * With a stub server started once per class, the test adds a worker, issues a week to declare,
 * signs the app in and opens the week by deep link. It then opens the Monday and its add-break
 * row, picks 12:00 to 12:45 in the two time pickers, and saves. Every wait polls the screen while
 * advancing the main looper's clock.
 */
package com.soldania.feature.timesheet.details.day.breakk

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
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
import java.time.Duration
import org.junit.Assert.assertEquals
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
class TimesheetBreakTest {
    @Test
    fun aBreakAddedInItsEditorShowsInTheDay() {
        server.addWorker("break@example.com", "secret-pass", "Noe", "Perrin", "+33612345683")
        // The issue call answers with JSON whose result.objectId is the new week's id, used in the
        // deep link below.
        val id = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyTimesheetIssue")
            .post("""{"email":"break@example.com","weekStart":"2026-01-05","company":"Acme","status":"TO_BE_DECLARED","minutes":0}"""
                .toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("objectId") }
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("break@example.com", "secret-pass")).blockingFirst()
        // Storing the logged-in user signs the app in before the home activity is built.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/timesheet/$id"))
        await { AppDriver.visibleTexts(activity).takeIf { "Monday Jan 5" in it } }
        Thread.sleep(600)
        AppDriver.tap(activity, "Monday Jan 5")
        val addBreak = activity.getString(R.string.views_add_break_title)
        await { AppDriver.visibleTexts(activity).takeIf { addBreak in it } }
        Thread.sleep(600)

        // "Add break" opens the break editor: a new break, its start and its end.
        AppDriver.tap(activity, addBreak)
        val start = activity.getString(R.string.timesheet_day_start_title)
        val end = activity.getString(R.string.timesheet_day_end_title)
        await { AppDriver.visibleTexts(activity).takeIf { it.containsAll(listOf(activity.getString(R.string.timesheet_break_title_new), start, end)) } }
        // The break editor is its own nav destination, reached from the day.
        assertEquals(R.id.timesheet_day_break, host.navController.currentDestination?.id)

        pickTime(activity, start, 12, 0)
        pickTime(activity, end, 12, 45)
        val save = await { buttonShowing(activity.window.decorView, activity.getString(R.string.timesheet_day_save))?.takeIf { it.isEnabled } }
        Thread.sleep(600)
        save.performClick()

        // Back on the day, the break is one of its rows.
        val breakTitle = activity.getString(R.string.views_break_title)
        // The break row is matched by its title plus any text containing the end time, 12:45, so
        // the row's full format is not pinned down.
        await { AppDriver.visibleTexts(activity).takeIf { texts -> breakTitle in texts && texts.any { it.contains("12:45") } } }
        // Saving returns to the day's destination.
        assertEquals(R.id.timesheet_day, host.navController.currentDestination?.id)
    }

    /**
     * Finds the row by its shown label and sends the click to the nearest ancestor with a click
     * listener, since the label itself may have none. The latest dialog before the tap is noted,
     * so only a new TimePickerDialog is taken. Its time is set, it is confirmed, and the looper is
     * idled.
     */
    private fun pickTime(activity: HomeActivity, row: String, hour: Int, minute: Int) {
        val before = ShadowDialog.getLatestDialog()
        Thread.sleep(600)
        var clickable: View = await { textShowing(activity.window.decorView, row) }
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()
        val picker = await { (ShadowDialog.getLatestDialog() as? TimePickerDialog)?.takeIf { it !== before } }
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search for a shown TextView whose text equals the string; a Button is a
     * TextView, so a shown button with that label matches too.
     */
    private fun textShowing(view: View, text: String): TextView? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textShowing(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Depth-first search for a shown Button whose text equals the given string; null if none
     * matches.
     */
    private fun buttonShowing(view: View, text: String): Button? = when {
        view is Button && view.isShown && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { buttonShowing(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Polls every 20 ms for up to 5 seconds, moving the looper clock 20 ms each time; on timeout
     * the !! throws.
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
        /**
         * Set once by startServer before the tests, then used to add the worker and call the issue
         * endpoint.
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
