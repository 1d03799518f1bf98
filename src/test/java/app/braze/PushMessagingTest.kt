package app.braze

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Looper
import app.injection2.NetworkModule
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushMessagingTest {

    @Test
    fun aBrazePushDeliveredToTheAppIsShown() {
        // The app's start builds the usage tracker, whose Segment client reads its project settings
        // from the stand-in: the Braze destination is on, so Segment creates BrazeSegmentIntegration,
        // which restarts Braze and lets the push delegate hand Braze's messages on.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        AppDriver.installProviders()
        idle(15_000) { BrazeStartup.isEnabled }
        assertTrue("Braze's Segment integration was not created", BrazeStartup.isEnabled)

        // Firebase hands messages to the service that the manifest registers for its messaging event.
        val name = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .single().serviceInfo.name
        val service = Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java)).create().get() as FirebaseMessagingService
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("_ab", "true").addData("t", "Nouvelle mission").addData("a", "Une mission vous attend demain")
            .build())
        idle(10_000) { notifications.allNotifications.isNotEmpty() }

        assertEquals("Nouvelle mission", shadowOf(notifications.allNotifications.single()).contentTitle.toString())
    }

    private fun idle(ms: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline && !done()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
            // Braze's destination, as the Segment dashboard sets it; its endpoint is this machine's.
            server.setSegmentDestination("Appboy", mapOf("apiKey" to "braze-key", "customEndpoint" to server.url() + "braze"))
        }
    }
}
