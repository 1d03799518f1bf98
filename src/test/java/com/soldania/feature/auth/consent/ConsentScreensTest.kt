/*
 * Checks two consent screens against a local stub API server. The sign-up consent fragment's
 * accept button must store every consent. The one switch of the cookie settings fragment must
 * store the optional consents while the essential one stays true. Each test opens the auth deep
 * link, lays the fragment over the activity's content, then polls the visible texts and the stored
 * preferences, idling the main looper between polls. The server must be running, with its URL in a
 * system property, before any test launches the app.
 */
package com.soldania.feature.auth.consent

import android.content.Context
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.injection2.NetworkModule
import app.preferences.ConsentPreferences
import com.soldania.core.data.model.GdprConsentType
import com.soldania.feature.settings.cookie.SettingsCookieFragment
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class ConsentScreensTest {

    @Test
    fun signUpConsentsAreAcceptedAll() {
        // Nothing opens the screen: it is shown over the sign-up's first page, as a fragment.
        val activity = show(AuthConsentFragment())
        // containsAll lets these texts appear in any order and among others; the assertion message
        // prints what was visible if the wait times out.
        val texts = listOf("Read the privacy policy", "Choose my cookies", "Accept and continue",
            "You can change your choices at any time in the settings.")
        assertTrue(AppDriver.visibleTexts(activity).toString(), waitFor { AppDriver.visibleTexts(activity).containsAll(texts) })

        tapView(activity.window.decorView, "Accept and continue")

        // Two conditions must both hold: the flag that consent was given once, and every stored
        // consent set to true.
        assertTrue("consents not all given: ${preferences().gdprConsents}",
            waitFor { preferences().hasConsentOnce && preferences().gdprConsents.all { it.value } })
    }

    @Test
    fun settingsCookieSwitchSavesTheOptionalConsents() {
        val activity = show(SettingsCookieFragment())
        val texts = listOf("Cookies", "Accept all", "Essential cookies are always on: the app needs them to work.")
        assertTrue(AppDriver.visibleTexts(activity).toString(), waitFor { AppDriver.visibleTexts(activity).containsAll(texts) })
        // single() requires exactly one SwitchCompat in the whole window, and it must start
        // unchecked.
        val switch = switches(activity.window.decorView).single()
        assertEquals(false, switch.isChecked)

        switch.performClick()

        assertTrue("optional consents not given: ${preferences().gdprConsents}",
            waitFor { preferences().gdprConsents.filter { it.type != GdprConsentType.ESSENTIALS }.all { it.value } })
        // The essential consent is checked on its own: it must still read true after the switch is
        // clicked.
        assertTrue(preferences().gdprConsents.single { it.type == GdprConsentType.ESSENTIALS }.value)
    }

    private fun show(fragment: Fragment): FragmentActivity {
        AppDriver.cookieConsentGiven()
        val activity = AppDriver.launch("sampleapp://www.sampleapp.example/auth") as FragmentActivity
        // commitNow adds the fragment synchronously over android.R.id.content, on top of whatever
        // the deep link opened; the idle below runs the work it posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Builds a fresh ConsentPreferences on each call over the same private preferences file, so
     * every poll reads what the app last wrote.
     */
    private fun preferences() = ConsentPreferences(
        RuntimeEnvironment.getApplication().getSharedPreferences("13374242aca20d0a6b87bd93e725ff7f", Context.MODE_PRIVATE),
        Moshi.Builder().build()
    )

    /**
     * Depth-first walk: it keeps the view itself if it is a SwitchCompat, then adds the switches
     * of each child; any other view that has no children yields an empty list.
     */
    private fun switches(view: android.view.View): List<SwitchCompat> =
        listOfNotNull(view as? SwitchCompat) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { switches(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Polls every 50 ms for up to 5 seconds, idling the main looper after each sleep so posted UI
     * work runs. It returns the last result of done(), so false means a timeout; a condition that
     * becomes true on the third check returns after about 100 ms.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return done()
    }

    /** Taps the view that shows [text], or the nearest clickable one above it. */
    private fun tapView(root: android.view.View, text: String) {
        // Depth-first search for the first shown TextView whose text equals the given text
        // exactly; hidden matches are skipped.
        fun find(view: android.view.View): android.view.View? =
            if (view is android.widget.TextView && view.isShown && view.text.toString() == text) view
            else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var target: android.view.View? = find(root) ?: error("No \"$text\" shown")
        // The text view itself may not take clicks, so the loop climbs to the nearest clickable
        // ancestor; if none is clickable, target ends as null and the !! below throws.
        while (target != null && !target.isClickable) target = target.parent as? android.view.View
        target!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /**
         * One server for the whole class, started once before any test.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the system pick a free port; url() then gives the real address, which
            // goes into the property the network layer reads.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
