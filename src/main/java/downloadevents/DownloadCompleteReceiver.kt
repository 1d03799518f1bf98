/*
 * Relays system download-complete broadcasts to an EventRelay as a DownloadCompleteEvent holding
 * the download id; other actions and null intents are ignored.
 */
package downloadevents

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.jalvevex.events.DownloadCompleteEvent
import app.jalvevex.events.EventRelay

/**
 * Publishes download completion broadcasts from the system.
 */
class DownloadCompleteReceiver(
    private val eventStream: EventRelay
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action ?: ""
        if (action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            // -1 is the fallback for a missing extra, so broadcasts without an id publish nothing.
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
            if (id != -1L) {
                eventStream.publish(DownloadCompleteEvent(id))
            }
        }
    }
}
