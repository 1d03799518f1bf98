package feedback.message

import app.tracking.UsageTracker
import timber.log.Timber

/**
 * Usage tracker that writes every call to the log (tag TRACKER_LOGS), as the Segment tracker does in
 * its queued mode; it stands in for the Segment tracker while the Braze/Segment integration
 * libraries are not in the build.
 */
class LogUsageTracker : UsageTracker {
    private val trackerLogger = Timber.tag("TRACKER_LOGS")

    override fun setUserId(userId: String) {
        trackerLogger.d("alias(%s)", userId)
    }

    override fun setUserProperties(userProperties: Map<String, Any?>) {
        trackerLogger.d("context(): %s", userProperties)
    }

    override fun identify(userId: String?, userProperties: Map<String, Any?>) {
        trackerLogger.d("identify(userId: %s): %s", userId, userProperties)
    }

    override fun sendEvent(eventName: String, properties: Map<String, Any?>) {
        trackerLogger.d("track(%s): %s", eventName.trim(), properties)
    }
}
