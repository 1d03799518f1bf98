/*
 * Ties Braze to the activity lifecycle. Each start of any activity opens a session and each stop
 * closes it. The in-app message manager is registered on resume and unregistered on pause, but
 * only for instances of the given home class. The other three callbacks do nothing.
 */
package app.braze

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.braze.Braze
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import kotlin.reflect.KClass

/**
 * Braze's activity tracking: a session while an activity is started, and in-app messages shown on
 * the home screen only.
 */
class ActivityLifecycleTracker(private val homeActivityClass: KClass<out Activity>) :
    Application.ActivityLifecycleCallbacks {

  override fun onActivityStarted(activity: Activity) {
    Braze.getInstance(activity).openSession(activity)
  }

  override fun onActivityResumed(activity: Activity) {
    // isInstance also matches subclasses of the home class.
    if (homeActivityClass.isInstance(activity)) {
      BrazeInAppMessageManager.getInstance().registerInAppMessageManager(activity)
    }
  }

  override fun onActivityPaused(activity: Activity) {
    // Uses the same class test as resume, so each registration made there is undone when that
    // activity pauses.
    if (homeActivityClass.isInstance(activity)) {
      BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(activity)
    }
  }

  override fun onActivityStopped(activity: Activity) {
    Braze.getInstance(activity).closeSession(activity)
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  override fun onActivityDestroyed(activity: Activity) {}
}
