/*
 * Registers one Android notification channel, resolving its name and description from string
 * resource ids through the text source.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import text.TextSource

class NotificationChannelCreator(
    private val context: Context,
    private val textSource: TextSource
) {
    fun createChannel(id: String, name: Int, description: Int, importance: Int) {
        val mChannel = NotificationChannel(id, textSource.getString(name), importance)
        mChannel.description = textSource.getString(description)
        // If no NotificationManager is available, the channel is silently not created.
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(mChannel)
    }
}
