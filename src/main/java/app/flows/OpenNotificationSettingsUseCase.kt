/*
 * Builds a navigation event whose action opens the system notification settings for this app's
 * package, tagged with a fixed request code. The event is returned to the subscriber and not
 * posted anywhere. configureIntent fills in the Action.Builder that Action.build hands it.
 */
package app.flows

import android.content.Context
import android.content.Intent
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.action.Action
import domain.OpenNotificationSettings
import io.reactivex.rxjava3.core.Observable

/**
 * UseCase for opening the app's notification settings in device settings.
 *
 * Creates an Intent with Settings.ACTION_APP_NOTIFICATION_SETTINGS and
 * Settings.EXTRA_APP_PACKAGE extra, wrapped in a NavigationEvent.
 */
class OpenNotificationSettingsUseCase(
    private val context: Context
) : OpenNotificationSettings {

    override fun invoke(unit: Unit): Observable<NavigationEvent> {
        // fromCallable defers building until subscription, and each subscription creates a fresh
        // event.
        return Observable.fromCallable {
            createNavigationEvent()
        }
    }

    private fun createNavigationEvent(): NavigationEvent {
        val action = Action.build {
            configureIntent(this)
        }
        return NavigationEvent.action(action)
    }

    private fun configureIntent(builder: Action.Builder): Unit {
        val intent = Intent()
        // The request code is set on the builder next to the intent; the constant is public so
        // other code can refer to the same value.
        builder.requestCode = OPEN_NOTIFICATION_SETTINGS_REQUEST_CODE
        intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
        builder.intent = intent
        return Unit
    }

    companion object {

        const val OPEN_NOTIFICATION_SETTINGS_REQUEST_CODE = 10500
    }

}
