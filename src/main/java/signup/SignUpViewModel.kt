/*
 * Runs the phone sign-up step. It validates the secondary field into state, works out whether
 * submit is enabled from the state stream, and turns throttled NextClick events into tracking
 * followed by navigation. At construction it posts a back navigation when there is neither a user
 * nor an email. It then binds state, subscribes and tracks the page view in every case.
 */
package signup

import io.reactivex.rxjava3.kotlin.addTo
import app.auth.inject.ProfileViewModel
import app.jalvevex.events.EventRelay
import app.extensions.toFlowable
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.AuthTracker
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import java.util.concurrent.TimeUnit
import navigation.worker.Navigator
import signup.event.NextClick
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject

class SignUpViewModel @Inject constructor(
    uiEventStreamFactory: EventRelay.Factory,
    navigationStream: NavigationStream,
    val authDataHolder: ProfileViewModel,
    private val phoneNumberValidator: PhoneNumberValidator,
    private val navigator: Navigator,
    private val signUpTracker: AuthTracker.SignUpTracker,
) :
    StateViewModel(SubmitUiModel(12583936)) {

    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    init {
        // Posting the back event does not stop init; the bindings, the subscription and the
        // page-view tracking still run after it.
        if (authDataHolder.user == null && authDataHolder.emailField.get().isNullOrEmpty()) {
            navigationStream.postEvent(
                NavigationEvent.back()
            )
        }

        bindValidationStates()
        subscribeToUiEvents()
        signUpTracker.trackPhonePageView()
    }

    private fun bindValidationStates() {
        // Each change to secondaryField runs validation again and binds the isValid result into
        // state.
        bindState(authDataHolder.secondaryField
            .toFlowable()
            .map { phoneNumberValidator.validate(it).isValid }, 65536)

        // Feeds state back into state: every emission goes through SubmitEnabledMapper, so the
        // bound value is worked out again on each state change.
        bindState(stateStream()
            .map(SubmitEnabledMapper), 512)
    }

    private fun subscribeToUiEvents() {
        // throttleFirst keeps the first NextClick and drops any that follow within 500 ms, so taps
        // at 0 ms and 200 ms navigate only once. addTo ties this subscription to disposables.
        uiEventStream.events
            .filter(EventTypeFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                Consumer {
                    when (it) {
                        is NextClick -> signUpTracker.trackPhoneCtaClick()
                            .also { navigator.openNextStep() }
                    }
                }
            )
            .addTo(disposables)
    }

}
