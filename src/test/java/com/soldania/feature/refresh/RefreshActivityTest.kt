package com.soldania.feature.refresh

import android.content.Intent
import android.os.Looper
import app.injection2.NetworkModule
import com.soldania.feature.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class RefreshActivityTest {
    @Test
    fun refreshOfTheWorkerThenOpensTheRedirect() {
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())
        val app = RuntimeEnvironment.getApplication()

        // Nobody is signed in: the worker fetch fails, and the redirect still opens.
        val refresh = AppDriver.launch(
            "jobsapp://www.jobsapp.example/refresh/worker?redirect=" +
                android.net.Uri.encode("jobsapp://www.jobsapp.example/auth")
        )

        val next = landedOn(refresh)
        assertEquals("jobsapp://www.jobsapp.example/auth", next.dataString)
        assertEquals(AuthActivity::class.java.name, app.packageManager.resolveActivity(next, 0)?.activityInfo?.name)
    }

    /** The intent of the screen the app shows next: the driver may already have followed it. */
    private fun landedOn(activity: android.app.Activity): Intent =
        if (activity is RefreshActivity) nextStarted(activity)!! else activity.intent

    private fun nextStarted(activity: android.app.Activity): Intent? {
        val deadline = System.currentTimeMillis() + 15_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
        }
        // The action opens through the system's chooser, which hands on the wrapped link.
        @Suppress("DEPRECATION")
        return next?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: next
    }
}
