/*
 * Gates an activity behind cookie consent. When no consent was ever recorded, it posts navigation
 * to the cookie policy dialog and emits true only after the app-wide relay has carried both an
 * auth event and a policy event; otherwise it emits false at once. The dialog is opened without
 * arguments, so its fromAuthPolicy reads false, and dismissing it posts the PolicyEvent this gate
 * waits for.
 */
package app.feature.cookie

import activity.checks.ActivityCheck
import androidx.appcompat.app.AppCompatActivity
import app.jalvevex.events.AuthEvent
import app.jalvevex.events.EventRelay
import app.jalvevex.events.PolicyEvent
import app.ids2.ViewIds
import app.preferences.ConsentPreferences
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import io.reactivex.rxjava3.core.Observable

/**
 * Shows the cookie policy dialog unless consent was already given,
 * then waits for both an AuthEvent and a PolicyEvent.
 */
class CookiePolicyGate(
    private val commonDevicePreferences: ConsentPreferences,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay
) : ActivityCheck {

    override fun isAllowed(activity: AppCompatActivity): Boolean = false

    override fun checkAsync(activity: AppCompatActivity): Observable<Boolean> {
        return if (!commonDevicePreferences.hasConsentOnce) {
            val authEventCompleted = appEventStream
                .events
                .ofType(AuthEvent::class.java)
                .take(1L)

            val policyEventCompleted = appEventStream
                .events
                .ofType(PolicyEvent::class.java)
                .take(1L)

            Observable
                .fromCallable { navigateToCookiePolicy() }
                .flatMap {
                    // zip pairs the first event of each kind, in either order, and emits a single
                    // true; both inputs take one item, so the result then completes.
                    Observable.zip(
                        authEventCompleted,
                        policyEventCompleted
                    ) { _: AuthEvent, _: PolicyEvent -> true }
                }
        } else {
            Observable.just(false)
        }
    }

    private fun navigateToCookiePolicy() {
        navigationStream.postEvent(
            NavigationEvent.navGraph(
                ViewIds.viewTag
            )
        )
    }
}
