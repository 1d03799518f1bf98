/*
 * Handles a Close event by finishing the given activity; no field of the event is read.
 */
package app.navigation5

import androidx.appcompat.app.AppCompatActivity

import com.soldania.core.navigation.NavigationEvent

class CloseHandler : NavigationHandler {

    /**
     * The cast throws ClassCastException for any other event type.
     */
    override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
        closeActivity(
            activity,
            event as NavigationEvent.Close
        )
    }

    fun closeActivity(activity: AppCompatActivity, event: NavigationEvent.Close) {
        activity.finish()
    }
}
