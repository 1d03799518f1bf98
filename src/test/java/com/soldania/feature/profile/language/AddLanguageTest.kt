/*
 * Drives the profile languages flow end to end under Robolectric. A worker is registered on the
 * ApiServer started for the class and logged in through the app's own network graph, then
 * HomeActivity opens the languages screen by deep link. The test taps the empty state's call to
 * action, picks a language and a level through two menu sheets, saves, and reopens the list to
 * check that the saved pair shows and the empty-state text is gone. Compose fields get raw touch
 * events found through the semantics tree, sheet rows are clicked through the View tree, and every
 * step waits by polling visible texts while draining the main looper.
 */
package com.soldania.feature.profile.language

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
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
class AddLanguageTest {
    @Test
    fun aLanguagePickedWithItsLevelAndSavedIsListed() {
        // Registers the worker on the class's server; the login below uses the same credentials,
        // so the two must change together.
        server.addWorker("noa@example.com", "secret-pass", "Noa", "Petit", "+33612345673")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("noa@example.com", "secret-pass")).blockingFirst()
        // The logged-in user is stored before HomeActivity is built below, an order every test in
        // this document keeps.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Opens the languages screen through its deep link instead of tapping through the home
        // screens.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/languages"))
        // No language yet: the empty state's call to action opens the add screen.
        val addLabel = app.getString(R.string.profile_language_placeholder_label)
        waitFor(activity) { addLabel in it }
        AppDriver.tap(activity, addLabel)
        val languageLabel = app.getString(R.string.profile_languages_add_proficiency_title)
        val levelLabel = app.getString(R.string.profile_languages_add_level_title)
        // Both field titles must be on screen before touch() runs, since touch() throws when no
        // semantics node carries the text.
        waitFor(activity) { languageLabel in it && levelLabel in it }

        // The field is a Compose node, so it gets raw touch events; the sheet it opens is searched
        // as a dialog's View tree, so pickInSheet clicks a View instead.
        touch(activity, languageLabel)
        pickInSheet(activity, "Anglais")
        touch(activity, levelLabel)
        pickInSheet(activity, "Courant")
        // Both picks must show on the form before saving.
        waitFor(activity) { "Anglais" in it && "Courant" in it }
        AppDriver.tap(activity, app.getString(R.string.profile_languages_add_save_btn_text))

        // Saved on the stand-in, the screen closes; the languages list, opened again, shows it.
        waitFor(activity) { languageLabel !in it }
        // The list is opened again from the same deep link once the add screen's level title has
        // gone.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/languages"))
        val texts = waitFor(activity) { "Anglais" in it && "Courant" in it }
        // Beyond the saved pair, the empty-state text must be absent; the failure message is every
        // text seen.
        assertTrue(texts.toString(), app.getString(R.string.profile_language_placeholder_text) !in texts)
    }

    /**
     * Polls every 50 ms for up to 5 s: the sleep lets background work advance, idle() runs what
     * was posted to the main looper, and the texts are read again. The predicate is asserted at
     * the end, so a timeout fails the test with the last texts as the message; otherwise the
     * matching texts are returned.
     */
    private fun waitFor(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), done(texts))
        return texts
    }

    /** Presses and releases a finger on the Compose node that shows [text], as a tap on the screen does. */
    private fun touch(activity: Activity, text: String) {
        // Depth-first search for the first node whose Text property holds an entry equal to text;
        // matching is exact, so a substring does not count.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        // Collects every view in the hierarchy that is a Compose root (ViewRootForTest), since the
        // window may hold more than one.
        fun roots(view: View): List<View> = listOfNotNull(view.takeIf { it is ViewRootForTest }) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // Takes the first root whose unmerged semantics tree holds the text, throwing
        // NoSuchElementException when none does; the unmerged tree keeps a text inside a merged
        // row findable as its own node.
        val (root, node) = roots(activity.window.decorView).firstNotNullOf { root ->
            find((root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)?.let { root to it }
        }
        // boundsInRoot is in the root view's coordinates, which is why the events go to that same
        // root view.
        val center = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        // Down and up share one timestamp and position, so they read as a tap with no movement;
        // idling after each lets the event be handled before the next.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Leaves it to AppDriver to bring the screen to rest after the tap.
        AppDriver.settle(activity)
    }

    /** Clicks the row that shows [text] in the shown menu sheet. */
    private fun pickInSheet(activity: HomeActivity, text: String) {
        // Depth-first search for a TextView whose text equals text exactly.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row: View? = null
        val deadline = System.currentTimeMillis() + 5_000
        while (row == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // The sheet is looked up by tag on every pass, since it may not be attached yet when
            // polling starts.
            val sheet = activity.supportFragmentManager.findFragmentByTag("app_bottom_sheet_menu_dialog") as DialogFragment?
            row = sheet?.dialog?.window?.decorView?.let { find(it) }
        }
        // After 5 s without a matching row, fails with the text that was searched for.
        var clickable = row ?: error("No \"$text\" in a menu sheet")
        // The matching TextView is often not the click target, so the walk climbs to the nearest
        // clickable ancestor; it expects such an ancestor to exist.
        while (!clickable.isClickable) clickable = clickable.parent as View
        clickable.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /**
         * lateinit: reading it before startServer has run throws.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // One server per test class, started before any test method in it runs.
            server = ApiServer.start(0)
            // The server's URL is published as a system property under NetworkModule's key before
            // any test builds the app's screens.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
