/*
 * Drives a week to validate from issue to validation. A week with two worked days is issued to the
 * stub server, the worker logs in, HomeActivity opens the week by deep link, and the test polls
 * until the first day's label shows. It checks the destination, the company, the status and the
 * day order, then clicks the validate button, confirms the AlertDialog and expects
 * SuccessDialogActivity to start. The server must then list the week as VALIDATED, and the success
 * sheet built from the started intent's data must carry the validation texts.
 */
package com.soldania.feature.timesheet.details.week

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
import com.soldania.feature.success.SuccessDialogActivity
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
class TimesheetWeekTest {
    @Test
    fun aWeekToValidateShowsItsDaysAndIsValidatedFromItsButton() {
        server.addWorker("week@example.com", "secret-pass", "Lea", "Marin", "+33612345681")
        // The agency issues a week to validate, worked Monday (8:00-17:00) and Tuesday (9:00-12:00).
        val id = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyTimesheetIssue")
            .post("""{"email":"week@example.com","weekStart":"2026-01-05","company":"Acme","status":"TO_BE_VALIDATED",
                "minutes":720,"days":[{"start":480,"end":1020},{"start":540,"end":720}]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("objectId") }
        // The issued minutes match the days: 1020 − 480 = 540 on the first day and 720 − 540 = 180
        // on the second, 720 in all.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("week@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/timesheet/$id"))
        // The validate button is found by the text of this string resource, so the test follows
        // the resource's wording.
        val validate = activity.getString(R.string.views_button_label_off)
        var texts = AppDriver.visibleTexts(activity)
        // Polls every 50 ms for up to 5 s; unlike await, it does not fail at the deadline and
        // leaves the assertions below to report the texts seen.
        val deadline = System.currentTimeMillis() + 5_000
        while ("Monday Jan 5" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        assertEquals(R.id.timesheet_week, host.navController.currentDestination?.id)
        // The company and the week's status, then each day with its hours; the button validates.
        assertTrue(texts.toString(), "Acme" in texts && "To validate" in texts)
        // The first day's index must lie in 0 until the second day's. A missing first day gives
        // -1, and a missing second day gives an empty range, so both must show and in that order:
        // indices 3 and 7 pass, 7 and 3 fail.
        assertTrue(texts.toString(), texts.indexOf("Monday Jan 5") in 0 until texts.indexOf("Tuesday Jan 6"))
        assertTrue(texts.toString(), validate in texts)

        // Validating asks for a confirmation; once confirmed, the week is validated and the
        // success modal opens.
        Thread.sleep(600)
        // The !! fails the test if no shown button carries the label.
        buttonShowing(activity.window.decorView, validate)!!.performClick()
        // The confirmation is taken as the latest dialog Robolectric recorded, and await waits
        // until it exists and is an AlertDialog.
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        Thread.sleep(600)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so it is read once and
        // kept in next.
        val next = await { shadowOf(activity).nextStartedActivity }
        // resolveActivity maps the started intent to its component, whose class name must be
        // SuccessDialogActivity's.
        assertEquals(SuccessDialogActivity::class.java.name, activity.packageManager.resolveActivity(next, 0)?.activityInfo?.name)
        // Each single() throws unless there is exactly one section holding exactly one week, which
        // is the week issued above.
        val week = network.apiServiceProvider().getService(TimesheetApi::class.java).getAllTimesheets().blockingFirst()
            .sections.single().sectionContent.single()
        assertEquals("VALIDATED", week.status)
        // The success modal is the validated week's sheet.
        val sheet = AppDriver.successSheetTexts(next.dataString!!)
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Week validated", "Your hours for this week are validated.")))
    }

    /**
     * Searches the view tree depth-first. It returns the first Button whose text equals the label
     * exactly and which isShown, meaning it and all its ancestors are visible and attached, or
     * null if there is none.
     */
    private fun buttonShowing(view: View, text: String): Button? = when {
        view is Button && view.isShown && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { buttonShowing(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Same polling as in the week's other tests: 20 ms steps, main looper idled, 5 s limit, and !!
     * throws on a value still null.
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
            // Set once per class, before any test method runs.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
