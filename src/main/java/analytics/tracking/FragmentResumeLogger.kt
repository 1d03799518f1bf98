/*
 * Adds a Crashlytics breadcrumb with the fragment's class name each time a fragment resumes,
 * skipping navigation host containers so that only the screens they hold appear in the log.
 */
package analytics.tracking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FragmentResumeLogger : FragmentManager.FragmentLifecycleCallbacks() {
    @Suppress("DEPRECATION")
    private fun isNavHostFragment(fragment: Fragment) = fragment is NavHostFragment

    override fun onFragmentResumed(
            fm: FragmentManager,
            f: Fragment
    ) {
        if (isNavHostFragment(f))
            return
        FirebaseCrashlytics.getInstance().log("fragment resumed ${f::class.simpleName}")
    }
}
