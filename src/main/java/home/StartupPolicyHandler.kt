/*
 * Runs the cookie, in-app update, onboarding and deep-link checks as one composite activity check
 * and posts StartupComplete on the app relay once that run ends. If the check list is empty, it
 * posts the event and emits true straight away instead.
 */
package home

import androidx.appcompat.app.AppCompatActivity
import app.feature.cookie.CookiePolicyGate
import app.deeplink.StartupDeepLinkHandler
import app.jalvevex.events.EventRelay
import events.StartupComplete
import io.reactivex.rxjava3.core.Observable
import onboarding.DeepLinkStartupHandler
import activity.checks.ActivityCheck
import activity.checks.CompositeActivityCheck
import app.update.InAppUpdateManager

internal class StartupPolicyHandler(
	cookiePolicy: CookiePolicyGate,
	inAppUpdatePolicy: InAppUpdateManager,
	onBoardingSuccessPolicy: DeepLinkStartupHandler,
	deeplinkPolicy: StartupDeepLinkHandler,
	private val appEventStream: EventRelay,
) : CompositeActivityCheck(
	listOf(cookiePolicy, inAppUpdatePolicy, onBoardingSuccessPolicy, deeplinkPolicy)
),
	ActivityCheck {
	
	override fun checkAsync(activity: AppCompatActivity): Observable<Boolean> {
		
		return if (list.isEmpty()) {
			
			Observable.fromCallable {
				
				appEventStream.post(StartupComplete)
				true
			}
		} else {
			
			// StartupComplete is posted on completion and on error, so listeners hear of it either
			// way; a subscription disposed before the run terminates posts nothing.
			super<CompositeActivityCheck>.checkAsync(activity = activity)
				.doOnComplete {
					
					appEventStream.post(StartupComplete)
				}
				.doOnError {
					
					appEventStream.post(StartupComplete)
				}
		}
	}
}
