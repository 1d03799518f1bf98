/*
 * Maps each diploma tracking call from DiplomaTracker onto a fixed event name and forwards it
 * through the injected UsageTracker.
 */
package app.jalvevex.nav

import app.tracking.UsageTracker

class DiplomaUsageTracker(private val usageTracker: UsageTracker) : DiplomaTracker {

    override fun trackDiplomaEdited() {
        usageTracker.sendEvent(EVENT_DIPLOMA_EDITED)
    }

    override fun trackDiplomaDetailViewed() {
        usageTracker.sendEvent(EVENT_DIPLOMA_DETAIL_VIEWED)
    }

    private companion object {
        private const val EVENT_DIPLOMA_DETAIL_VIEWED = "w profile diplomas detail viewed"
        private const val EVENT_DIPLOMA_EDITED = "w profile diplomas edited"
    }
}
