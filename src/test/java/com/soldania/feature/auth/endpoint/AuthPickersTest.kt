/*
 * Opens the locale picker and the two review-app pickers as bottom sheets over the auth deep link
 * and checks that a tap hands the chosen item to a listening host fragment. A viewless Host
 * fragment is added first and records every callback in order. The tests then wait for each sheet,
 * found by its fragment tag and expected texts, before tapping. The stub server is started once,
 * only so its URL can be set in the property the network layer reads.
 */
package com.soldania.feature.auth.endpoint

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.injection2.NetworkModule
import app.jalvevex.events.EventRelay
import com.soldania.core.data.model.system.ReviewApp
import com.soldania.core.data.model.system.ReviewAppCredentials
import com.soldania.core.data.model.system.ReviewAppEndpoint
import com.soldania.feature.auth.android.dialog.PickSoldaniaLocaleDialog
import com.soldania.feature.locale.LocaleHelper
import com.soldania.preference.CommonAppPreferences
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class AuthPickersTest {

    /** The screen that opens the pickers: it hears their picks. */
    class Host : Fragment(), PickSoldaniaLocaleDialog.LocaleDialogListener,
        ReviewAppListDialog.ReviewAppSelectionListener, ReviewAppEndpointListDialog.EndpointSelectionListener {
        /**
         * Every callback appends to this list, so assertions check both which picks arrived and
         * their order; onDebugRequested records a marker string instead of a locale.
         */
        val picks = mutableListOf<Any>()
        override fun onLocaleSelected(locale: Locale) { picks += locale }
        override fun onDebugRequested() { picks += "debug" }
        override fun onReviewAppSelected(reviewApp: ReviewApp) { picks += reviewApp }
        override fun onEndpointSelected(reviewApp: ReviewApp, endpoint: ReviewAppEndpoint) { picks += endpoint }
    }

    @Test
    fun localePickerListsTheAllowedLocalesAndHandsOnThePickedOne() {
        val (activity, host) = start()
        // A separate preferences file keeps the picker's saved locale apart from the app's own.
        // The tracking lambda throws, so any call to it fails the test.
        val localeHelper = LocaleHelper(activity, false,
            CommonAppPreferences(activity.getSharedPreferences("locale-test", Context.MODE_PRIVATE)), { error("no tracking") }, EventRelay())
        PickSoldaniaLocaleDialog(isRelease = false, localeHelper = localeHelper).show(activity)

        // The sheet must show the title, France, both Italian labels and Debug; tapping Italia
        // must yield Locale.ITALY as the only pick.
        val sheet = sheet(activity, "app_bottom_sheet_menu_dialog", listOf("Language", "France", "Italia", "Italy", "Debug"))
        tapView(sheet, "Italia")
        assertEquals(listOf<Any>(Locale.ITALY), host.picks)
    }

    @Test
    fun reviewAppListPicksAnAppAndItsEndpoint() {
        val (activity, host) = start()
        // Two review apps that differ in id, name, URL and country label, so the tap can be traced
        // to the right one.
        val paris = ReviewApp("ra-fr", "Review Paris", "https://paris.review.example/", "FR", ReviewAppCredentials("app", "key"), false)
        val roma = ReviewApp("ra-it", "Review Roma", "https://roma.review.example/", "IT", ReviewAppCredentials("app", "key"), false)
        ReviewAppListDialog(listOf(paris, roma)).show(activity)

        // Tapping Review Roma must deliver exactly that ReviewApp, the only pick so far.
        tapView(sheet(activity, "reviewapp_list_dialog", listOf("Review Paris", "Review Roma")), "Review Roma")
        assertEquals(listOf<Any>(roma), host.picks)

        // The endpoint picker for Roma lists IT. The expected endpoint pairs the app's id and URL
        // with the IT label, and it comes after roma in the list.
        ReviewAppEndpointListDialog(roma).show(activity)
        tapView(sheet(activity, "app_bottom_sheet_menu_dialog", listOf("IT")), "IT")
        assertEquals(listOf(roma, ReviewAppEndpoint("ra-it", "https://roma.review.example/", "IT")), host.picks)
    }

    /**
     * The host is added by tag with no container, so it has no view and only receives picks;
     * commitNow makes it present before any dialog is shown.
     */
    private fun start(): Pair<AppCompatActivity, Host> {
        AppDriver.cookieConsentGiven()
        val activity = AppDriver.launch("sampleapp://www.sampleapp.example/auth") as AppCompatActivity
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        return activity to host
    }

    /**
     * Polls for up to 5 seconds. Each round idles the main looper, finds the dialog fragment by
     * tag and returns its window's decor view once all texts are visible. After the deadline the
     * assertion fails and lists the texts seen, or null if no window exists yet.
     */
    private fun sheet(activity: AppCompatActivity, tag: String, texts: List<String>): View {
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // The fragment, its dialog, the window and the decor view can each still be missing
            // while the sheet is being shown, hence the safe calls.
            val root = (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView
            if (root != null && AppDriver.visibleTexts(root).containsAll(texts)) return root
            assertTrue("not shown: ${root?.let(AppDriver::visibleTexts)}", System.currentTimeMillis() < deadline)
            Thread.sleep(50)
        }
    }

    /** Taps the view that shows [text], or the nearest clickable one above it. */
    private fun tapView(root: android.view.View, text: String) {
        fun find(view: android.view.View): android.view.View? =
            if (view is android.widget.TextView && view.isShown && view.text.toString() == text) view
            else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var target: android.view.View? = find(root) ?: error("No \"$text\" shown")
        // Climbs to the nearest clickable ancestor; if none is clickable, target becomes null and
        // the !! below throws.
        while (target != null && !target.isClickable) target = target.parent as? android.view.View
        target!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 picks a free port; only the server's URL is kept, in the property the network
            // layer reads.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())
        }
    }
}
