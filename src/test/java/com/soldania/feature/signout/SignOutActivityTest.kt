/*
 * Drives the logout deep link end to end against a stub server. A key is written to the app's
 * preferences, the link is launched, and the test waits until the auth screen is reached, then
 * checks that the key is gone. The server URL has to be in a system property before the network
 * layer is built, so startServer sets it once for the class.
 */
package com.soldania.feature.signout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.injection2.NetworkModule
import com.soldania.feature.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class SignOutActivityTest {
    @Test
    fun logoutLinkSignsOutAndOpensTheAuthScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The app's preferences file (AppModule.sharedPreferences), which the sign-out clears.
        val preferences = app.getSharedPreferences("13374242aca20d0a6b87bd93e725ff7f", android.content.Context.MODE_PRIVATE)
        // commit writes synchronously, so the key is stored before the link is launched.
        preferences.edit().putString("shell_test_key", "kept until sign-out").commit()

        val activity = AppDriver.launch("jobsapp://www.jobsapp.example/logout")

        // The sign-out runs in the background; the auth link follows it.
        val landed = if (activity is AuthActivity) AuthActivity::class.java.name else nextActivity(activity)
        assertEquals(AuthActivity::class.java.name, landed)
        assertFalse(preferences.contains("shell_test_key"))
    }

    /**
     * Polls for up to 5 seconds, every 20 ms, running the main looper so queued work can start the
     * next activity. It returns the class name that the first started intent resolves to, or null
     * on timeout; a null then fails the assertEquals.
     */
    private fun nextActivity(activity: Activity): String? {
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 5_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
        }
        return next?.let { RuntimeEnvironment.getApplication().packageManager.resolveActivity(it, 0)?.activityInfo?.name }
    }

    companion object {
        // The server URL is read when the app's network layer is built, before the test runs.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())
        }
    }
}
