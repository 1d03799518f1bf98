/*
 * Handles a RequestPermissions event by asking the system for every listed permission under the
 * event's request code.
 */
package app.navigation5

import androidx.appcompat.app.AppCompatActivity

import com.soldania.core.navigation.NavigationEvent

class PermissionsHandler : NavigationHandler {

    override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
        requestPermissions(
            activity,
            event as NavigationEvent.RequestPermissions
        )
    }

    fun requestPermissions(activity: AppCompatActivity, event: NavigationEvent.RequestPermissions) {
        // The list is copied into an array because the platform call takes an array; replies
        // arrive through the activity's permission result callback.
        androidx.core.app.ActivityCompat.requestPermissions(
            activity,
            event.permissions.toTypedArray(),
            event.requestCode
        )
    }
}
