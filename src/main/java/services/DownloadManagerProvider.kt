package services

import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat

/**
 * The system services the use cases reach through a context.
 */
object DownloadManagerProvider {

    /** The clipboard service, or null where the device has none. */
    fun getClipboardManager(context: Context): ClipboardManager? =
        ContextCompat.getSystemService(context, ClipboardManager::class.java)
}
