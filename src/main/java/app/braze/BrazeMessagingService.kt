/*
 * Forwards Firebase push messages and refreshed tokens to Braze, but only while
 * BrazeStartup.isEnabled is set; anything arriving while the SDK restarts is dropped.
 */
package app.braze

import android.content.Context
import com.braze.Braze
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class BrazeMessagingService(private val context: Context) : FirebaseMessagingService() {

  override fun onMessageReceived(message: RemoteMessage) {
    if (BrazeStartup.isEnabled) {
      BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, message)
    }
  }

  override fun onNewToken(token: String) {
    if (BrazeStartup.isEnabled) {
      // Same registration as BrazeStartup.registerPushToken, applied here when Firebase issues a
      // new token.
      Braze.getInstance(context).registeredPushToken = token
    }
  }
}
