/*
 * Boot step named screenTracking that registers the provided activity lifecycle callback on the
 * application, so the callback sees activities created from then on. It runs synchronously and
 * declares a dependency on the step named tracking.
 */
package analytics.tracking

import android.app.Application
import app.boot.Bootable
import javax.inject.Provider

class ScreenTrackingModule(
        private val application: Application,
        private val activityTracker: Provider<Application.ActivityLifecycleCallbacks>
) : Bootable() {
    override fun boot() {
        application.registerActivityLifecycleCallbacks(activityTracker.get() as Application.ActivityLifecycleCallbacks)
    }

    override val name: String
        get() = "screenTracking"
    override fun getDependencies(): Set<String> = setOf("tracking")

    val isDebugEnabled: Boolean = true

    override fun isSynchronous(): Boolean = true

    val isSingle: Boolean = true
}
