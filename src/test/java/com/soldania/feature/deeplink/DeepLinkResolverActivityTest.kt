package com.soldania.feature.deeplink

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.injection2.NetworkModule
import app.preferences.AppSettings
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
class DeepLinkResolverActivityTest {
    @Test
    fun tappedWebLinkOpensTheScreenOfItsPathAndStoresItsCampaign() {
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())
        val app = RuntimeEnvironment.getApplication()

        val resolver = AppDriver.launch("https://www.jobsapp.example/auth?utm_campaign=spring&utm_source=mail")

        // The link is resolved in the background, then the app's own link to the same path follows.
        val next = landedOn(resolver)
        assertEquals("jobsapp://www.jobsapp.example/auth?utm_campaign=spring&utm_source=mail", next.dataString)
        assertEquals(AuthActivity::class.java.name, app.packageManager.resolveActivity(next, 0)?.activityInfo?.name)
        // The app's preferences file (AppModule.sharedPreferences) keeps the link's campaign.
        val settings = AppSettings(app.getSharedPreferences("13374242aca20d0a6b87bd93e725ff7f", Context.MODE_PRIVATE))
        assertEquals("spring", settings.lastUtmCampaign)
        assertEquals("mail", settings.lastUtmSource)
    }

    /** The intent of the screen the app shows next: the driver may already have followed it. */
    private fun landedOn(activity: android.app.Activity): Intent =
        if (activity is DeepLinkResolverActivity) nextStarted(activity)!! else activity.intent

    private fun nextStarted(activity: android.app.Activity): Intent? {
        val deadline = System.currentTimeMillis() + 5_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
        }
        return next
    }
}
