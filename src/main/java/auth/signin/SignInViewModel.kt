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
import flags.hasBit8192
import navigation.worker.Navigator
import Gt.l0
import Or.a
import Or.i
import zd.UiEvent
import java.util.concurrent.TimeUnit

internal class SignInViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    val authDataHolder: ProfileViewModel,
    private val headsUpStream: UserMessenger,
    private val signInEmailWorkerUseCase: Signature,
    private val credentialsIncorrectDialog: CredentialsIncorrectDialog,
    private val navigator: Navigator,
    private val navigationStream: NavigationStream,
    private val signInTracker: AuthTracker.AuthSignUpTracker,
) : StateViewModel<SubmitUiModel>(
    // initial state flags
    SubmitUiModel(12583936),
) {

    /**
     * Property initializers run in textual order, so args and uiEventStream must stay above init,
     * which reads both.
     */
    private val args = SignInPasswordFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    init {
        bindAuthState()
        bindUiEvents()
        authDataHolder.emailField.h(args.email)
        if (args.tokenExpired) {
            // When tokenExpired is set, the error appears one second after construction, not at
            // once; the timer is added to disposables with the other subscriptions.
            val disposable = wr.a_2.v(1, TimeUnit.SECONDS)
                .r { reportSessionExpired() }
            disposable.a(disposables)
        }
        signInTracker.trackOpened()
    }

    private fun displayError(exception: Throwable) {
        when (exception) {
            // 101: the server rejected the credentials
            is ServerException if (exception.code == 101) -> {
                navigationStream.postEvent(
                    NavigationEvent.Back.showDialog(credentialsIncorrectDialog)
                )
            }

            else -> headsUpStream.showError(exception)
        }
    }

    private fun onSignedIn(worker: Worker) {
        jw.a_2.a.a("Signed in with worker %s", worker)
        authDataHolder.user = worker.user
        navigator.navigateToWorker(worker)
    }

    private fun bindUiEvents() {
        uiEventStream.events
            .U { event -> event is UiEvent.Retry }
            .V0(500, TimeUnit.MILLISECONDS)
            .i1(authDataHolder.passwordField.toFlowable()) { _, pwd -> pwd }
            .i(onNext = ::submitPassword)
            .a(disposables)
        uiEventStream.events
            .U { event -> event is UiEvent.Navigate }
            .V0(500, TimeUnit.MILLISECONDS)
            .O0 { event ->
                when (event) {
                    is UiEvent.Navigate -> {
                        // The navigation is tracked before navigate runs.
                        signInTracker.trackNavigate()
                        navigator.navigate()
                    }

                    else -> {}
                }
            }.a(disposables)
    }

    private fun bindAuthState() {
        // flag 8192: the password is not blank
        authDataHolder.passwordField
            .toFlowable()
            .h0 { it.l0().not() }
            .bindState(8192)
        // flag 512: not sending and the password is filled in
        stateStream
            .h0 { state -> state.isSending.not() && state.hasBit8192() }
            .bindState(512)
    }

    private fun submitPassword(password: String) {
        signInTracker.trackSubmit()
        // The email is read from emailField at submit time, so edits after init are used; a null
        // value is sent as "".
        val email = authDataHolder.emailField.g().orEmpty()
        signIn(email, password)
    }

    private fun signIn(email: String, password: String) {
        val request = PasswordLoginRequests.PasswordLoginParams(email, password)
        // Failures go to displayError, where code 101 goes back and shows the dialog and every
        // other error goes to headsUpStream.
        val subscription = signInEmailWorkerUseCase(request)
            .reportSendingState()
            .i(
                onError = ::displayError,
                onNext = ::onSignedIn,
            )
        subscription.a(disposables)
    }

    private fun reportSessionExpired() {
        headsUpStream.showError(ServerException(1006))
    }
}
