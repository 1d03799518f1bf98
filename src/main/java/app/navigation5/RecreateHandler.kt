/*
 * Handles a Recreate event by calling recreate on the activity, which rebuilds it as a new
 * instance; the event's fields are not read.
 */
package app.navigation5

import androidx.appcompat.app.AppCompatActivity

import com.soldania.core.navigation.NavigationEvent

class RecreateHandler : NavigationHandler {

    override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
        recreateActivity(
            activity,
            event as NavigationEvent.Recreate
        )
    }

    fun recreateActivity(activity: AppCompatActivity, event: NavigationEvent.Recreate) {
        activity.recreate()
    }
}
