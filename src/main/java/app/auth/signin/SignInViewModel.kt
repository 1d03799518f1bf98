package app.auth.signin

import app.auth.inject.ProfileViewModel
import app.consent.HistoryMarker
import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import app.extensions.toFlowable
import app.usecase2.GoogleSignInRequests
import app.usecase2.UserLoginRequests
import app.usecase2.VerifyHandler
import app.validation.AnswerCheck
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import com.soldania.core.data.model.auth.AuthRouter
import com.soldania.core.data.model.system.EnabledFeatures
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.feature.auth.android.dialog.AccountAlreadyExistsDialog
import com.soldania.feature.auth.android.dialog.ResetPasswordSentConfirmationDialog
import com.soldania.feature.auth.android.dialog.SignUpCheckEmailDialog
import com.soldania.feature.auth.exception.SocialBadRouteException
import com.soldania.feature.auth.exception.SocialNewWorkerException
import com.soldania.preference.CommonAppPreferences
import feedback.message.UserMessenger
import java.util.concurrent.TimeUnit
import navigation.worker.Navigator
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import ui.events.AuthUiEvent
import datasource.WorkerDataSource

class SignInViewModel(

    /**
     * Holds the auth form data used by the view
     */
    val authDataHolder: ProfileViewModel,

    /**
     * Id given by google for connect in with google feature
     */
    private val serverClientId: String,

    /**
     * Heads up stream for display messages
     */
    private val headsUpStream: UserMessenger,

    /**
     * Factory for the stream of UI events
     */
    uiEventStreamFactory: EventRelay.Factory,

    /**
     * Use case to be subscribe when signin with google is requested
     */
    private val signInGoogleUseCase: GoogleSignInRequests,

    /**
     * Use case to be subscribe when signin / signup with google is requested
     */
    private val ensureSocialUserValidWorkerUseCase: UserLoginRequests,

    /**
     * Use case that sends a contact email to the support
     */
    private val sendContactEmailUseCase: HistoryMarker,

    /**
     * DataSource used to check the email route and to reset worker password.
     */
    private val workerDataSource: WorkerDataSource,

    /**
     * Use case used to verify if an email is valid.
     */
    private val emailSyntaxValidator: AnswerCheck<String>,

    /**
     * Used to navigate in the app
     */
    private val navigator: Navigator,

    private val enabledFeatures: EnabledFeatures,

    private val navigationStream: NavigationStream,

    private val accountAlreadyExistsDialogFactory: AccountAlreadyExistsDialog.Factory,

    private val signUpCheckEmailDialogFactory: SignUpCheckEmailDialog.SignUpCheckEmailFactory,

    private val authTracker: AuthTracker,

    /**
     * Use case who give us capability of sending an email to the server for changing a password.
     */
    private val requestPasswordResetUseCase: VerifyHandler,

    /**
     * Factory for create [ResetPasswordSentConfirmationDialog] with email as  parameter
     */
    private val confirmationDialogFactory: ResetPasswordSentConfirmationDialog.ResetPasswordSentFactory

    ) : StateViewModel(SubmitUiModel(12583936)) {

    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * Property initializers and init blocks run in source order, so uiEventStream is already
     * created when subscribeToUiEvents reads it here.
     */
    init {
        observeEmailSyntax()
        subscribeToUiEvents()
        authTracker.trackLoginView()
    }

    private fun checkRouteForEmailFlow(email: String) {
        authTracker.trackAuthSource(AuthTracker.AuthSource.EMAIL)
        val observable = trackLoading(workerDataSource.signIn(email))

        // Routes from the email check are never treated as coming from an error.
        observable.subscribeBy(
                onNext = { routeLogin -> handleRoute(routeLogin, false) },
                onError = { exception -> headsUpStream.showError(exception) }
        ).addTo(disposables)
    }

    /**
     * Routes the user according to [authRouter]. Displays a dialog when the sign in route
     * comes from an error or when the account is a social one, otherwise navigates.
     */
    internal fun handleRoute(authRouter: AuthRouter, isFromError: Boolean = false) {
        when (authRouter.route) {
            // User have to sign in, just put the account as argument for change screen
            AuthRouter.Route.SIGN_IN -> {
                // A SIGN_IN route that comes from a social error shows a dialog. From the email
                // flow it opens sign in with the current email, or "" when the field is null.
                if (isFromError) {
                    showAccountAlreadyExists(authRouter)
                } else {
                    navigator.navigateToSignIn(authDataHolder.emailField.get() ?: "")
                }
            }
            // Worker do not exist and can sign up
            AuthRouter.Route.SIGN_UP -> navigator.navigateToSignUp()
            AuthRouter.Route.SIGN_UP_EMAIL_CHECK -> {
                val dialog = signUpCheckEmailDialogFactory.create(authRouter.email)
                navigationStream.postEvent(NavigationEvent.dialog(dialog))
            }
            // User have to sign in with a social account
            AuthRouter.Route.SIGN_IN_SOCIAL_FB,
            AuthRouter.Route.SIGN_IN_SOCIAL_GOOGLE,
            AuthRouter.Route.SIGN_IN_SOCIAL_APPLE,
            AuthRouter.Route.SIGN_IN_SOCIAL_OTHER -> showAccountAlreadyExists(authRouter)
        }
    }

    /**
     * Send an email to the support department by using [HistoryMarker]
     */
    private fun sendContactEmailRequest() {
        // Each route order the use case emits is published as a navigation event.
        sendContactEmailUseCase.invokeToObservable()
                .subscribeBy(
                        onNext = { routeOrder -> navigationStream.postEvent(routeOrder as NavigationEvent) }
                ).addTo(disposables)
    }

    private fun showResetPasswordSent() {
        // The dialog gets "" when the email field is null.
        val dialog = confirmationDialogFactory.create(authDataHolder.emailField.get() ?: "")
        navigationStream.postEvent(NavigationEvent.dialog(dialog))
    }

    /**
     * Handle exception. If exception is of type [SocialBadRouteException] then call
     * [handleRoute] using the route field of the exception. If it is of type
     * [SocialNewWorkerException], navigate to the social registration page with the
     * worker data prefilled.
     */
    private fun onSignInError(exception: Throwable) {
        // The form fields are filled before navigating, so the social details screen opens with
        // them already set.
        if (exception is SocialNewWorkerException) {
            authDataHolder.user = exception.user
            authDataHolder.emailField.set(exception.user.email)
            authDataHolder.firstNameField.set(exception.user.firstname)
            authDataHolder.lastNameField.set(exception.user.lastname)
            authDataHolder.contactMethod = "google"
            navigator.navigateToSocialDetails(true)
        } else if (exception is SocialBadRouteException) {
            // The email field is updated before routing. Passing true makes a SIGN_IN route show
            // the account-exists dialog instead of navigating.
            authDataHolder.emailField.set(exception.route.email)
            handleRoute(exception.route, true)
        } else {
            headsUpStream.showError(exception)
        }
    }

    /**
     * The user is stored before navigation, so it is set when the worker screen opens.
     */
    private fun onSignedIn(worker: Worker) {
        authDataHolder.user = worker.user
        navigator.navigateToWorker(worker)
    }

    private fun showAccountAlreadyExists(authRouter: AuthRouter) {
        val dialog = accountAlreadyExistsDialogFactory.create(authRouter)
        navigationStream.postEvent(NavigationEvent.dialog(dialog))
    }

    /**
     * Observe email field and tell whether the current text entered is a valid email
     */
    private fun observeEmailSyntax() {
        // Validity is recomputed on every email field change.
        val validity = authDataHolder.emailField
                .toFlowable()
                .map { email -> emailSyntaxValidator.validate(email).isValid }
        bindState(validity, 512)
    }

    /**
     * Ask for reset an account password
     */
    private fun requestPasswordResetFlow() {
        val observable = trackLoading(requestPasswordResetUseCase(authDataHolder.emailField.get() ?: ""))

        observable.subscribeBy(
                onNext = { showResetPasswordSent() },
                onError = { headsUpStream.showError(it) }
        ).addTo(disposables)
    }

    private fun handleGoogleSignIn(cta: AuthUiEvent.ConnectGoogleClick) {
        // The auth source is tracked only when the click didn't come from the route dialog.
        if (!cta.fromRouteDialog) {
            authTracker.trackAuthSource(AuthTracker.AuthSource.GOOGLE)
        }

        val googleParam = GoogleSignInRequests
                .GoogleSignInParams(cta.context, serverClientId)

        signInGoogleUseCase(googleParam)
                .switchMap { userGoogle ->
                    val loginParams = UserLoginRequests.UserLoginParams(userGoogle,
                            "google",
                            CommonAppPreferences.ConnexionType.SIGN_IN_GOOGLE.value)

                    ensureSocialUserValidWorkerUseCase(loginParams)
                }
                .subscribeBy(
                        onNext = { worker -> onSignedIn(worker) },
                        onError = { exception -> onSignInError(exception) }
                ).addTo(disposables)
    }

    private fun subscribeToUiEvents() {
        uiEventStream.events
                .filter { it is AuthUiEvent.ConnectGoogleClick }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { cta -> (cta as? AuthUiEvent.ConnectGoogleClick)?.let{ handleGoogleSignIn(it) } }
                .addTo(disposables)

        uiEventStream.events
                .filter { it is AuthUiEvent.UnlinkFacebookClick }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { // RESET PASSWORD
                    // The second reset request in requestPasswordResetFlow runs only after this
                    // one emits. An error from either posts a global message and shows no
                    // confirmation.
                    trackLoading(workerDataSource.unlinkAccount(authDataHolder.emailField.get() ?: ""))
                            .subscribeBy(
                                    onNext = { requestPasswordResetFlow() },
                                    onError = { headsUpStream.showError(it) }
                            ).addTo(disposables)
                }
                .addTo(disposables)

        uiEventStream.events
                .filter { it is AuthUiEvent.HelpWithUnsupportedSocialClick }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { sendContactEmailRequest() }
                .addTo(disposables)

        uiEventStream.events
                .filter { it is AuthUiEvent.ContinueWithSignUpClick }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { navigator.navigateToSignUp() }
                .addTo(disposables)

                uiEventStream.events
                .filter { it is AuthUiEvent.ConnectEmailClick }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    navigator.navigateToSignIn(authDataHolder.emailField.get() ?: "")
                }
                .addTo(disposables)

        uiEventStream.events
                .filter { it is AuthUiEvent.CtaClick }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .withLatestFrom(authDataHolder.emailField.toFlowable().startWithItem("")) { _, email -> email }
                .subscribeBy(
                        onNext = { email -> checkRouteForEmailFlow(email) }
                ).addTo(disposables)

    }


    /**
     * The flag is read on every call, so a change in enabledFeatures shows up on the next call.
     */
    fun isEnabled() = enabledFeatures.isAndroidGoogleAuth
}
