/*
 * Runs the password reset screen. On creation it checks the email and token from the screen
 * arguments and leaves the screen if the check fails. Throttled reset clicks become a reset
 * request once the two password fields match and pass the syntax check. A successful reset is
 * followed by a sign-in with the new password, and the resulting Worker is opened. If that sign-in
 * fails, the password is stored in authDataHolder and the sign-in screen opens instead, while
 * reset failures show a password policy dialog or a generic error.
 */
package app.auth.passwordreset

import androidx.databinding.ObservableField
import androidx.lifecycle.SavedStateHandle
import app.auth.inject.ProfileViewModel
import app.extensions.toFlowable
import common.state.reporting.StateViewModel
import app.jalvevex.events.EventRelay
import app.data.ConfigSource
import app.usecase2.Signature
import app.usecase2.EmailTokenRequests
import app.usecase2.EmailTokenRequests.EmailTokenParams
import app.usecase2.PasswordLoginRequests.PasswordLoginParams
import app.usecase2.ResetPasswordUseCase
import app.validation.AnswerCheck
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.feature.auth.android.dialog.PasswordPolicyDialog
import feedback.message.UserMessenger
import io.reactivex.rxjava3.kotlin.addTo
import navigation.worker.Navigator
import passwordresetevent.PasswordResetEvent
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PasswordResetViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    val authDataHolder: ProfileViewModel,
    private val headsUpStream: UserMessenger,
    private val textSource: ConfigSource,
    private val checkPasswordResetTokenUseCase: EmailTokenRequests,
    private val passwordPolicyDialogFactory: PasswordPolicyDialog.PasswordPolicyFactory,
    private val passwordSyntaxValidator: AnswerCheck<String>,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val signInEmailWorkerUseCase: Signature,
    private val navigator: Navigator,
    private val navigationStream: NavigationStream,
    private val signInTracker: AuthTracker.SignInTracker
) : StateViewModel() {

    /**
     * Read once per view model. An absent email or token becomes an empty string and is sent
     * unchanged to both the token check and the reset.
     */
    private val args = PasswordResetFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val passwordObservable : ObservableField<String> = ObservableField()

    val confirmPasswordObservable : ObservableField<String> = ObservableField()

    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    init {
        bindEnabled()
        observeSubmitClicks()
        checkResetToken()
        signInTracker.trackPasswordResetPageView()
    }

    private fun checkResetToken() {
        checkPasswordResetTokenUseCase(EmailTokenParams(args.email, args.token))
            .subscribe(
                { },
                ::handleTokenCheckError
            )
            .addTo(disposables)
    }

    /**
     * When the link is rejected, the error is shown with a 1000 ms delay and a back navigation is
     * posted, which closes the screen.
     */
    private fun handleTokenCheckError(error: Throwable) {
        headsUpStream.showError(error, delayMs = 1000L)
        navigationStream.postEvent(NavigationEvent.back())
    }

    private fun bindEnabled() {
        // Binds the negation of isSending, so the bound value is false while a request is in
        // flight.
        bindState(stateStream().map { !it.isSending }, 512)
    }

    private fun resetPassword(token: String) {
        signInTracker.trackPasswordResetCtaClick()
        // Here token holds the new password typed in the form, and the reset token sent to the
        // server is args.token.
        resetPasswordUseCase(ResetPasswordUseCase.Params(args.email, args.token, token))
            .switchMap { _ ->
                signInEmailWorkerUseCase(
                    PasswordLoginParams(
                        email = args.email,
                        password = token
                    )
                )
                    .doOnError {
                        // Sign-in failed after the reset: keep the new password and go to sign-in
                        authDataHolder.passwordField.set(token)
                        // The onErrorComplete below swallows this sign-in error, so
                        // handleResetError only receives failures of the reset call itself.
                        navigator.openSignIn(args.email)
                    }
                    .onErrorComplete()
            }
            .reportSendingState()
            .subscribe(
                ::openWorker,
                ::handleResetError
            )
            .addTo(disposables)
    }

    private fun handleResetError(it: Throwable) {
        if (it is ServerException && it.code == PASSWORD_POLICY_ERROR) {
            navigationStream.postEvent(NavigationEvent.showDialog(passwordPolicyDialogFactory.create(it.message)))
        } else {
            headsUpStream.showError(it)
        }
    }

    private fun openWorker(worker: Worker) {
        navigator.openWorker(worker)
    }

    private fun observeSubmitClicks() {
        val submitEvents = uiEventStream.events.filter { it is PasswordResetEvent.ResetClick }
        // throttleFirst passes the first click and drops any others in the next 500 ms, so clicks
        // at 0 and 300 ms submit once. withLatestFrom then drops clicks until both password flows
        // have emitted.
        submitEvents.throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(
                passwordObservable.toFlowable(),
                confirmPasswordObservable.toFlowable(),
                { _: Any, password: String, passwordConfirmation: String -> password to passwordConfirmation }
            )
            .filter {
                val (password, confirmPassword ) = it
                // The mismatch check runs first, so a pair that differs and is also invalid shows
                // only the title2 notice.
                when {
                    password != confirmPassword -> headsUpStream.showNotice(textSource.title2)
                    !passwordSyntaxValidator.validate(password).isValid -> headsUpStream.showNotice(textSource.url)
                    else -> return@filter true
                }
                // This line is reached after either notice, so the click is filtered out and no
                // request is sent.
                false /* password does not pass the test  */
            }
            .subscribe { (password) -> resetPassword(password) }
            .addTo(disposables)
    }

    companion object {
        /**
         * Server error code that sends a ServerException to the password policy dialog instead of
         * the generic error notice.
         */
        private const val PASSWORD_POLICY_ERROR = 2171
    }
}
