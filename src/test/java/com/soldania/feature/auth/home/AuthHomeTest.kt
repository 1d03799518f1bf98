/*
 * Walks from the welcome page to the sign-in password step, with a stub server that holds one
 * worker account with a password. The test taps Log in and checks the destination. It then types
 * that account's e-mail, polls until the primary button is enabled, and polls again until
 * navigation reaches the password step. Each poll sleeps and advances the paused main looper
 * through idle().
 */
package com.soldania.feature.auth.home

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkModule
import com.soldania.R
import com.soldania.feature.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AuthHomeTest {

    @Test
    fun logInOnTheWelcomePageThenAKnownEmailLeadsToThePasswordStep() {
        // "Log in" opens the sign-in home; the e-mail of an account with a password is routed by
        // the server (WorkerSignRouter) to the password step.
        server.addWorker("ada@example.com", "Secret-123", "Ada", "Lovelace", "+33612345678")
        // With no deep link, launch() opens the app's default start, which must be AuthActivity.
        val activity = AppDriver.launch() as AuthActivity
        AppDriver.tap(activity, activity.getString(R.string.auth_log_in_ds))
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.authHomeFragment, host.navController.currentDestination?.id)

        // The primary navigation fragment is the one at the current destination; its view holds
        // the e-mail field.
        val home = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        home.findViewById<EditText>(R.id.edit_email)!!.setText("ada@example.com")
        // Enabling can lag the typed text, so the button is polled; if it never enables, waitFor
        // returns null and !! throws.
        waitFor { idle(); home.findViewById<View>(R.id.primary_button)?.takeIf { it.isEnabled } }!!.performClick()

        // A timeout here returns null and is left to the assertion below, which then shows the
        // destination actually reached.
        waitFor { idle(); host.navController.currentDestination?.id?.takeIf { it == R.id.signInPasswordFragment } }
        assertEquals(R.id.signInPasswordFragment, host.navController.currentDestination?.id)
    }

    /**
     * Sleeps 100 ms of real time so background threads can progress, then advances the main looper
     * by 100 ms so delayed posts also run.
     */
    private fun idle() {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Calls block again and again for up to 10 seconds and returns its first non-null value, or
     * null on timeout; block does no waiting itself unless it calls idle(), as each caller here
     * does.
     */
    private fun <T> waitFor(block: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) block()?.let { return it }
        return null
    }

    companion object {
        private lateinit var server: ApiServer

        // The server URL is read when the app's network layer is built, before the test runs.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
