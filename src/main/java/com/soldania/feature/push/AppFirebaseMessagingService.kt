/*
 * Forwards every push callback it receives, with its arguments unchanged, to each
 * FirebaseMessagingService in the injected set, in the set's iteration order. Hilt fills the set
 * on this entry point, and an empty set turns every callback into a no-op.
 */
package com.soldania.feature.push

import app.push.PushServiceBase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AppFirebaseMessagingService : PushServiceBase() {

  @Inject
  lateinit var delegates: Set<@JvmSuppressWildcards FirebaseMessagingService>

  override fun onMessageReceived(message: RemoteMessage) {
    delegates.forEach { it.onMessageReceived(message) }
  }

  override fun onNewToken(token: String) {
    delegates.forEach { it.onNewToken(token) }
  }

  override fun onDeletedMessages() {
    delegates.forEach { it.onDeletedMessages() }
  }

  override fun onMessageSent(msdId: String) {
    delegates.forEach { it.onMessageSent(msdId) }
  }

  override fun onSendError(msgId: String, exception: Exception) {
    delegates.forEach { it.onSendError(msgId, exception) }
  }

}
