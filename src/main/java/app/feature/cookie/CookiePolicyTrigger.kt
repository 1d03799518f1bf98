/*
 * Gates an activity behind cookie consent but waits only for sign-in. Without recorded consent, it
 * opens the cookie policy dialog with fromAuthPolicy set to true and then emits true on the first
 * AuthEvent from the app-wide relay; with consent, it emits false immediately. Because the flag is
 * true, dismissing the dialog posts no PolicyEvent.
 */
package app.feature.cookie

import activity.checks.ActivityCheck
import androidx.appcompat.app.AppCompatActivity
import app.jalvevex.events.AuthEvent
import app.jalvevex.events.EventRelay
import app.ids2.ViewIds
import app.preferences.ConsentPreferences
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import io.reactivex.rxjava3.core.Observable

/**
 * Shows the cookie policy dialog unless consent was already given,
 * then completes with true on the first [AuthEvent].
 */
class CookiePolicyTrigger(
    private val commonDevicePreferences: ConsentPreferences,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay
) : ActivityCheck {

    override fun isAllowed(activity: AppCompatActivity): Boolean = false

    override fun checkAsync(activity: AppCompatActivity): Observable<Boolean> {
        return if (!commonDevicePreferences.hasConsentOnce) {
            Observable
                .fromCallable { navigateToCookiePolicy() }
                .switchMap {
                    appEventStream
                        .events
                        .filter { it is AuthEvent }
                        .map { it as AuthEvent }
                        .take(1L)
                        .map { true }
                }
        } else {
            Observable.just(false)
        }
    }

    private fun navigateToCookiePolicy() {
        navigationStream.postEvent(
            NavigationEvent.navGraph(
                ViewIds.viewTag,
                CookiePolicyDialogArgs(fromAuthPolicy = true).toBundle()
            )
        )
    }
}
