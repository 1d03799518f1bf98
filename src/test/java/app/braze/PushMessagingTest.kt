package app.braze

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushMessagingTest {

    @Test
    fun aBrazePushDeliveredToTheAppIsShownOnlyWhileBrazeIsEnabled() {
        // Firebase hands messages to the service that the manifest registers for its messaging event;
        // it forwards them to its delegates, Braze's among them.
        val app = RuntimeEnvironment.getApplication()
        // The user allowed the app's notifications.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        AppDriver.installProviders()
        val name = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .single().serviceInfo.name
        val service = Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java)).create().get() as FirebaseMessagingService
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("_ab", "true").addData("t", "Nouvelle mission").addData("a", "Une mission vous attend demain")
            .build()

        BrazeStartup.isEnabled = false
        service.onMessageReceived(message)
        idle(1_000) { false }
        assertEquals("a push shown while Braze is disabled", 0, notifications.allNotifications.size)

        BrazeStartup.isEnabled = true
        service.onMessageReceived(message)
        idle(10_000) { notifications.allNotifications.isNotEmpty() }
        assertEquals(1, notifications.allNotifications.size)
        assertEquals("Nouvelle mission", shadowOf(notifications.allNotifications.single()).contentTitle.toString())
        BrazeStartup.isEnabled = false
    }

    private fun idle(ms: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline && !done()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
