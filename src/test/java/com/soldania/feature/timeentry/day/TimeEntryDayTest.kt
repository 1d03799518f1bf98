/*
 * Walks a worker through declaring a day off in the time entry day editor, against a stub server
 * started once per class. The test creates a worker, has the agency issue a week through the
 * server's function endpoint, and logs in through the app's own network graph. It then opens the
 * week by deep link in the home activity's nav host. From there it drives taps, a Compose switch
 * and a menu sheet; each step is awaited by polling the visible texts while idling the main
 * looper, and the navigation destination is checked at the key points.
 */
package com.soldania.feature.timeentry.day

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.DialogFragment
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
class TimeEntryDayTest {
    @Test
    fun aDayIsDeclaredOffFromItsEditor() {
        server.addWorker("day@example.com", "secret-pass", "Noe", "Vidal", "+33612345684")
        // The agency issues a week whose Monday it already holds hours for, 8:30 to 4:00 PM.
        val id = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyTimeEntryIssue")
            .post("""{"email":"day@example.com","weekStart":"2026-01-05","company":"Acme","days":[{"start":510,"end":960}]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("objectId") }
        // Logging in through the app's service provider and storing the user with its network
        // manager signs the app in before the activity is built.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("day@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // $id is the object id the server returned for the issued week.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/timeentry/$id"))
        await { AppDriver.visibleTexts(activity).takeIf { it.contains("Monday Jan 5") } }
        Thread.sleep(600)
        AppDriver.tap(activity, "Monday Jan 5")
        // The day's sheet is the latest recorded dialog that is still showing; await turns the
        // nullable read into a non-null dialog or fails.
        val sheet = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val update = activity.getString(R.string.time_entry_update_hours)
        await { AppDriver.visibleTexts(sheet.window!!.decorView).takeIf { it.contains(update) } }
        Thread.sleep(600)
        // The tap searches the sheet's own window, because the dialog is not part of the
        // activity's view tree.
        AppDriver.tap(sheet.window!!.decorView, update)

        // The editor shows the day's hours, each end as its own row, and a way to add hours or breaks.
        val texts = listOf("8:30 AM", "4:00 PM", activity.getString(R.string.views_off_switch_title),
            activity.getString(R.string.views_add_hour_title), activity.getString(R.string.views_add_break_title))
        await { AppDriver.visibleTexts(activity).takeIf { it.containsAll(texts) } }
        assertEquals(R.id.time_entry_day, host.navController.currentDestination?.id)

        // Switched off, the day takes a reason from the sheet, and its hours give way to the reason.
        Thread.sleep(600)
        toggleSwitch(activity)
        pickInSheet(activity, "SICK_LEAVE")
        await { AppDriver.visibleTexts(activity).takeIf { it.contains("SICK_LEAVE") && !it.contains("8:30 AM") } }
        // The toolbar's help button opens help (the chat) over the editor; back shows it again, the unsaved edit kept.
        AppDriver.tap(activity, activity.getString(R.string.views_help))
        await { host.navController.currentDestination?.takeIf { it.id == R.id.chatbotFragment } }
        host.navController.popBackStack()
        await { AppDriver.visibleTexts(activity).takeIf { it.contains("SICK_LEAVE") && !it.contains("8:30 AM") } }

        // Saved, the day is declared off and the week shows it so.
        Thread.sleep(600)
        AppDriver.tap(activity, activity.getString(R.string.views_cta_text))
        await { AppDriver.visibleTexts(activity).takeIf { it.containsAll(listOf("Monday Jan 5", "SICK_LEAVE")) } }
        assertEquals(R.id.time_entry_week, host.navController.currentDestination?.id)
    }

    /** Flips the page's one switch. */
    private fun toggleSwitch(activity: HomeActivity) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.contains(SemanticsProperties.ToggleableState) } ?: node.children.firstNotNullOfOrNull { find(it) }
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // Searches every Compose root in the activity window, depth first, for the first semantics
        // node with a toggleable state. It fires that node's click action directly rather than
        // through touch events, then idles the looper so the click's effects are applied. It fails
        // with an error if no such node is shown.
        val switch = roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: error("No switch shown")
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the row that shows [text] in the shown menu sheet. */
    private fun pickInSheet(activity: HomeActivity, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val row = await {
            val sheet = activity.supportFragmentManager.findFragmentByTag("app_bottom_sheet_menu_dialog") as DialogFragment?
            sheet?.dialog?.window?.decorView?.let { find(it) }
        }
        // The row is found by a TextView whose text equals the given text, inside the menu sheet's
        // window. The loop then climbs parents until one is clickable, since that ancestor, not
        // the label, receives the click.
        var clickable: View = row
        while (!clickable.isClickable) clickable = clickable.parent as View
        clickable.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads once, then every 50 ms idles the main looper and reads again, until the value is
     * non-null or 5 seconds pass; on timeout it fails with an error. The real sleeps give work off
     * the main thread time to finish while the looper runs what it posts.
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
         * Set once in startServer before any test, then used to add the worker and reach the issue
         * endpoint.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server's URL goes into the property the network module reads, before any test
            // builds the app's network layer.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
