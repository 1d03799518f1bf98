/*
 * Drives the sign-in password screen. It seeds the shared email field from the screen arguments
 * and turns UI events into password submissions or forgot-password navigation. A submission pairs
 * the click with the latest password, calls the sign-in use case through reportSendingState, then
 * stores the worker's user and navigates. Failures become either a credentials dialog or an error
 * message. State flags are bound from the password field and from the state stream itself, and
 * every subscription is added to disposables.
 */
package auth.signin

import androidx.lifecycle.SavedStateHandle
import app.auth.inject.ProfileViewModel
import app.jalvevex.events.EventRelay
import app.extensions.toFlowable
import app.usecase2.PasswordLoginRequests
import app.usecase2.Signature
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.feature.auth.android.dialog.CredentialsIncorrectDialog
import feedback.message.UserMessenger
import util.flags.hasBit8192
import navigation.worker.Navigator
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import signinevent.SignInEvent
import java.util.concurrent.TimeUnit
import timber.log.Timber
import io.reactivex.rxjava3.core.Completable

internal class SignInViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    val authDataHolder: ProfileViewModel,
    private val headsUpStream: UserMessenger,
    private val signInEmailWorkerUseCase: Signature,
    private val credentialsIncorrectDialog: CredentialsIncorrectDialog,
    private val navigator: Navigator,
    private val navigationStream: NavigationStream,
    private val signInTracker: AuthTracker.SignInTracker,
) : StateViewModel(
    // initial state flags
    SubmitUiModel(12583936),
) {

    /**
     * This is parsed once during construction, so a null stored under a present key makes the view
     * model fail to construct.
     */
    private val args = SignInPasswordFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * This must stay declared above the init block. Kotlin runs property initializers and init
     * blocks in source order, so bindUiEvents would otherwise read an uninitialised stream.
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    init {
        bindAuthState()
        bindUiEvents()
        authDataHolder.emailField.set(args.email)
        if (args.tokenExpired) {
            // The session-expired error is shown one second after creation rather than
            // immediately. The timer is kept in disposables together with the other subscriptions.
            val disposable = Completable.timer(1, TimeUnit.SECONDS)
                .subscribe { reportSessionExpired() }
            disposable.addTo(disposables)
        }
        signInTracker.trackPasswordPageView()
    }

    private fun displayError(exception: Throwable) {
        // Any ServerException with another code, and any other Throwable, falls through to the
        // generic error message.
        when (exception) {
            // 101: the server rejected the credentials
            is ServerException if (exception.code == 101) -> {
                navigationStream.postEvent(
                    NavigationEvent.dialog(credentialsIncorrectDialog)
                )
            }

            else -> headsUpStream.showError(exception)
        }
    }

    private fun onSignedIn(worker: Worker) {
        Timber.d("Signed in with worker %s", worker)
        authDataHolder.user = worker.user
        navigator.navigateToWorker(worker)
    }

    private fun bindUiEvents() {
        // Only the first CTA click in each 500 ms window submits; for example, clicks at 0 ms and
        // 300 ms give one request. withLatestFrom drops clicks made before the password field has
        // emitted anything.
        uiEventStream.events
            .filter { event -> event is SignInEvent.CtaClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(authDataHolder.passwordField.toFlowable()) { _, pwd -> pwd }
            .subscribeBy(onNext = ::submitPassword)
            .addTo(disposables)
        // Forgot-password clicks are throttled separately, so they do not share a window with CTA
        // clicks.
        uiEventStream.events
            .filter { event -> event is SignInEvent.ForgotPasswordClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                when (event) {
                    is SignInEvent.ForgotPasswordClick -> {
                        signInTracker.trackPasswordSecondaryCtaClick()
                        navigator.navigate()
                    }

                    else -> {}
                }
            }.addTo(disposables)
    }

    /**
     * The second binding is derived from stateStream, combining isSending with hasBit8192, so it
     * is recomputed on every state change.
     */
    private fun bindAuthState() {
        // flag 8192: the password is not blank
        bindState(
            authDataHolder.passwordField
                .toFlowable()
                .map { it.isBlank().not() },
            8192,
        )
        // flag 512: not sending and the password is filled in
        bindState(
            stateStream()
                .map { state -> state.isSending.not() && state.hasBit8192() },
            512,
        )
    }

    private fun submitPassword(password: String) {
        signInTracker.trackPasswordCtaClick()
        // A null email becomes "", so the request is still sent rather than failing here.
        val email = authDataHolder.emailField.get().orEmpty()
        signIn(email, password)
    }

    private fun signIn(email: String, password: String) {
        val request = PasswordLoginRequests.PasswordLoginParams(email, password)
        // Each submission opens a new subscription, so an earlier in-flight request is not
        // cancelled by a later one.
        val subscription = signInEmailWorkerUseCase(request)
            .reportSendingState()
            .subscribeBy(
                onError = ::displayError,
                onNext = ::onSignedIn,
            )
        subscription.addTo(disposables)
    }

    private fun reportSessionExpired() {
        headsUpStream.showError(ServerException(1006))
    }
}
