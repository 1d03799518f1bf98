/*
 * Attaches a fragment lifecycle callback from the provider to each FragmentActivity as it is
 * created; all other activity events do nothing. Because registration passes true, fragments in
 * child fragment managers are reported as well.
 */
package analytics.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import javax.inject.Provider

class FragmentTrackingCallbacks(
        private val fragmentTrackerProvider: Provider<FragmentManager.FragmentLifecycleCallbacks>
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities that are not FragmentActivity have no support fragment manager, so they get
        // no fragment callback.
        if (activity is FragmentActivity) {
            activity.supportFragmentManager
                    .registerFragmentLifecycleCallbacks(
                            fragmentTrackerProvider.get() as FragmentManager.FragmentLifecycleCallbacks,
                            true
                    )
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
