/*
 * Forwards Timber log calls to Crashlytics. Priority 4242 only appends the message to the
 * Crashlytics log. Priority 7 records an exception, with priority, tag and message as custom keys.
 * Every other priority is ignored.
 */
package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsLogTree : Timber.Tree() {

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        throwable: Throwable?,
    ) {
        when (priority) {
            // Custom priority, only written to the Crashlytics log
            4242 -> {
                FirebaseCrashlytics.getInstance().log(message)
            }
            7 -> {
                logWithCrashlytics(tag, message, throwable)
            }
        }
    }

    private fun logWithCrashlytics(
        tag: String?,
        message: String,
        throwable: Throwable?,
    ) {
        with(FirebaseCrashlytics.getInstance()) {
            val tokens = listOfNotNull(CrashlyticsLogTree::class.qualifiedName, Timber::class.qualifiedName)
            // A passed throwable is recorded as is. Otherwise a new Exception carries the message.
            // Its stack starts inside the logging code, so leading frames whose class name
            // contains this tree's or Timber's qualified name are removed. This leaves the
            // caller's frame on top; later frames are never touched.
            val finalThrowable: Throwable = throwable ?: run {
                val exception = Exception(message)
                // Drops the logging frames from the top of the stack
                val cutStack = exception.stackTrace.dropWhile { frame ->
                    tokens.any { frame.className.contains(it) }
                }
                exception.apply { setStackTrace(cutStack.toTypedArray()) }
            }

            setCustomKey("priority", 7)
            setCustomKey("tag", tag ?: "")
            setCustomKey("message", message)
            recordException(finalThrowable)
        }
    }

    companion object
}
