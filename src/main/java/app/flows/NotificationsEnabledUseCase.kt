package app.flows

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import domain.NotificationsEnabled
import io.reactivex.rxjava3.core.Observable

/**
 * Checks if notifications are enabled for the app
 *
 * Returns true if app notifications are enabled, false otherwise.
 * Does not show any dialogs or UI.
 */
class NotificationsEnabledUseCase(
    private val context: Context
) : NotificationsEnabled {

    /**
     * Checked on each subscription, so resubscribing picks up changes in system settings; the Unit
     * parameter is ignored.
     */
    override fun invoke(param: Unit): Observable<Boolean> {
        return Observable.fromCallable {
            areNotificationsEnabled()
        }
    }

    private fun areNotificationsEnabled(): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        return notificationManagerCompat.areNotificationsEnabled()
    }
}
