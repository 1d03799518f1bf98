package app.navigation5

import android.content.ActivityNotFoundException
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.soldania.core.navigation.NavigationEvent

import logging.Logger2

class ActionHandler : NavigationHandler {

    override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
        startAction(
            activity,
            event as NavigationEvent.ActionDestination
        )
    }

    /**
     * A chooser wraps the intent only when the config asks for one. The request code comes back
     * with the activity's result.
     */
    fun startAction(activity: AppCompatActivity, event: NavigationEvent.ActionDestination) {
        val action = event.action
        val intent =
            if (action.config.chooser) Intent.createChooser(action.intent, action.config.title) else action.intent
        try {
            activity.startActivityForResult(intent, action.config.requestCode)
        } catch (cause: ActivityNotFoundException) {
            // If no activity can handle the intent, the failure is only logged and no further
            // navigation happens.
            Logger2.d(cause, "Failed to launch action %s", action)
            return
        }
    }

}
