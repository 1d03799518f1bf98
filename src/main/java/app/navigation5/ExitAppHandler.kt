/*
 * Handles an ExitApp event by finishing the activity and removing its task.
 */
package app.navigation5

import androidx.appcompat.app.AppCompatActivity

import com.soldania.core.navigation.NavigationEvent

class ExitAppHandler : NavigationHandler {

    override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent){
        exitApp(
            activity,
            event as NavigationEvent.ExitApp
        )
    }

    /**
     * No field of the event is read; finishAndRemoveTask acts on the whole task, not just this
     * activity.
     */
    fun exitApp(activity: AppCompatActivity, event: NavigationEvent.ExitApp) {
        activity.finishAndRemoveTask()
    }
}
