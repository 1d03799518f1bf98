/*
 * Returns true only when the launching intent has a fromSplash extra set to true.
 */
package splash

import android.app.Activity

abstract class SplashExtras {
    companion object {
        fun isFromSplash(activity: Activity): Boolean {
            return activity.intent.getBooleanExtra("fromSplash", false)
        }
    }
}
