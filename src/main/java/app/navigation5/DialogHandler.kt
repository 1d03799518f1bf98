package app.navigation5

import androidx.appcompat.app.AppCompatActivity

import com.soldania.core.navigation.NavigationEvent

class DialogHandler : NavigationHandler {

    override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
        showDialog(
            activity,
            event as NavigationEvent.DialogDestination
        )
    }

    fun showDialog(activity: AppCompatActivity, event: NavigationEvent.DialogDestination) {
        val dialog = event.dialog
        // The dialog comes with the event; show receives only the activity.
        dialog.show(activity)
    }
}
