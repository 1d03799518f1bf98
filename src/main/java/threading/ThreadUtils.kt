package threading

import android.os.Looper

/**
 * Tells whether a thread is the one that runs the main (UI) looper.
 */
object ThreadUtils {

    @JvmStatic
    fun isMainThread(thread: Thread): Boolean = thread === Looper.getMainLooper().thread
}

fun isUiThread(thread: Thread): Boolean = ThreadUtils.isMainThread(thread)
