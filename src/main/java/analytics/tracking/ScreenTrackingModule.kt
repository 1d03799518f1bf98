package analytics.tracking

import android.app.Application
import app.boot.Bootable
import app.inject.AppFeaturesProvider

/**
 * Boot step that installs the activity tracker. Android only reports activities created after
 * registration, hence startsEarly.
 */
class ScreenTrackingModule(
        private val application: Application,
        private val activityTracker: AppFeaturesProvider
) : Bootable() {
    override fun register() {
        // The cast throws if the provider returns anything other than activity lifecycle
        // callbacks.
        application.registerActivityLifecycleCallbacks(activityTracker.get() as Application.ActivityLifecycleCallbacks)
    }

    override val name: String
        get() = "screenTracking"
    override val groups: Set<String> = setOf("tracking")

    override val isDebugEnabled: Boolean = true

    override val startsEarly: Boolean = true

    override val isSingle: Boolean = true
}
