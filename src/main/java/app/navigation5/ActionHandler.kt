/*
 * Launches the Intent carried by an action event so that a result comes back under the event's
 * request code. When the config asks for it, the Intent is first wrapped in a chooser.
 */
package app.navigation5

import android.content.ActivityNotFoundException
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.soldania.core.navigation.NavigationEvent

import timber.log.Timber

class ActionHandler : NavigationHandler {

    override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
        startAction(
            activity,
            event as NavigationEvent.ActionDestination
        )
    }

    fun startAction(activity: AppCompatActivity, event: NavigationEvent.ActionDestination) {
        val action = event.action
        // With useChooser set, the chooser titled chooserTitle is launched in place of the raw
        // Intent, so the user picks the target app.
        val intent =
            if (action.config.useChooser) Intent.createChooser(action.intent, action.config.chooserTitle) else action.intent
        try {
            activity.startActivityForResult(intent, action.config.requestCode)
        } catch (cause: ActivityNotFoundException) {
            // A missing target is logged at debug level and swallowed, so the caller sees no
            // failure.
            Timber.d(cause, "Failed to launch action %s", action)
            return
        }
    }

}
