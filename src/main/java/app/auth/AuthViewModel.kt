/*
 * Drives the sign-up identity step by keeping a SubmitUiModel state whose flag bits track whether
 * both name fields are filled and whether submit is allowed. It also reacts to AuthEvent UI events
 * by tracking a click and navigating on. The init block wires both subscriptions before logging
 * the page view. uiEventStream is declared above init, so it is already created when
 * subscribeUiEvents reads it.
 */
package app.auth

import app.auth.inject.ProfileViewModel
import app.jalvevex.events.AuthEvent
import com.soldania.feature.analytics.feature.AuthTracker.SignUpTracker
import app.jalvevex.events.EventRelay
import io.reactivex.rxjava3.kotlin.addTo
import navigation.worker.Navigator
import app.extensions.toFlowable
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class AuthViewModel @Inject constructor(
    val authDataHolder: ProfileViewModel,
    uiEventStreamFactory: EventRelay.Factory,
    private val navigator: Navigator,
    private val signUpTracker: SignUpTracker
) : StateViewModel(
    // Initial state flags
    SubmitUiModel(12583936)
) {

    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    init {
        subscribeAuthFields()
        subscribeUiEvents()

        signUpTracker.trackIdentityPageView()
    }

    // Binds each validity stream to its flag bit in the state
    private fun subscribeAuthFields() {
        val firstNameValid = authDataHolder.firstNameField.toFlowable()
            .map(NonBlankTextMapper)
        bindState(firstNameValid, 16384)

        val lastNameValid = authDataHolder.lastNameField.toFlowable()
            .map(NonBlankValueMapper)
        bindState(lastNameValid, 32768)

        // The submit flag is derived from the state stream rather than the fields, so it follows
        // the two name bits and isSending as ValidSignUpFilter reads them.
        val submitEnabled = stateStream()
            .map(ValidSignUpFilter)
        bindState(submitEnabled, 512)
    }

    private fun subscribeUiEvents() {
        uiEventStream.events
            .filter(AuthEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Consumer { event: Any ->
                if (event is AuthEvent) {
                    signUpTracker.trackIdentityCtaClick()

                    navigator.navigateNext()
                }
            })
            .addTo(disposables)
    }
}
