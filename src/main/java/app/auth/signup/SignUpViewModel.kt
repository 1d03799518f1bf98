/*
 * Drives the sign-up password step by binding password validity and form readiness into a bit-flag
 * UI state, turning throttled UI events into actions, and running sign-up in two phases. A verify
 * event first calls the pre-create use case, whose answer either opens a deduplication dialog for
 * email or phone or, on NONE, submits the real sign-up; success stores the user and hands the
 * worker to the navigator. Every Rx subscription is added to the inherited disposables. Errors go
 * to the messenger, except the server code that opens the password policy dialog.
 */
package app.auth.signup

import app.auth.inject.ProfileViewModel
import app.auth.signup.events.CloseEvent
import app.auth.signup.events.DialogEvent
import app.auth.signup.events.LegalEvent
import app.auth.signup.events.RetryEvent
import app.auth.signup.events.SupportEvent
import app.auth.signup.events.VerifyEvent
import logging.Logger2
import app.jalvevex.events.EventRelay
import app.extensions.toFlowable
import app.usecase2.CryptoOption
import app.usecase2.CryptoProvider
import auth.passwordvalidator.PasswordValidator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.data.model.system.EnabledFeatures
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.WorkerPreCreate
import com.soldania.core.data.model.worker.WorkerPreCreate.Action
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.feature.auth.android.dialog.AccountDeduplicateWorkerDialog
import com.soldania.feature.auth.android.dialog.PasswordPolicyDialog
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import feedback.message.UserMessenger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import navigation.worker.Navigator
import util.flags.hasBit8192
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider

class SignUpViewModel @Inject constructor(
  uiEventStreamFactory: EventRelay.Factory,
  enabledFeatures: EnabledFeatures,
  authDataHolder: ProfileViewModel,
  headsUpStream: UserMessenger,
  config: Provider<SoldaniaConfig>,
  signUpEmailWorkerUseCase: CryptoOption,
  signUpWorkerPreCreateUseCase: CryptoProvider,
  passwordPolicyDialogFactory: PasswordPolicyDialog.PasswordPolicyFactory,
  passwordSyntaxValidator: PasswordValidator,
  navigator: Navigator,
  navigationStream: NavigationStream,
  signUpTracker: AuthTracker.SignUpTracker,
  soldaniaLocale: Locale,
  accountDeduplicateWorkerDialogFactory: AccountDeduplicateWorkerDialog.AccountDeduplicateFactory,
) : StateViewModel(SubmitUiModel(12583936)) {

  private val authData = authDataHolder
  private val headsUpStream = headsUpStream
  private val config = config
  private val signUpEmailWorkerUseCase = signUpEmailWorkerUseCase
  private val signUpWorkerPreCreateUseCase = signUpWorkerPreCreateUseCase
  private val passwordPolicyDialogFactory = passwordPolicyDialogFactory
  private val passwordSyntaxValidator = passwordSyntaxValidator
  private val navigator = navigator
  private val navigationStream = navigationStream
  private val signUpTracker = signUpTracker
  private val soldaniaLocale = soldaniaLocale
  private val accountDeduplicateWorkerDialogFactory = accountDeduplicateWorkerDialogFactory

  /**
   * Read once at construction, so later feature changes are not seen; it decides whether the terms
   * consent is sent to tracking or replaced by null.
   */
  val trackingEnabled: Boolean = enabledFeatures.isCet

  val authDataHolder: ProfileViewModel
    get() = authData

  /**
   * Fixed at construction: a user stored later by onSignedUp does not change it.
   */
  val needsVerification: Boolean = !authData.hasUser()

  /**
   * Compares only country codes, so any language paired with Italy's country matches; when true,
   * buttonEnabled becomes part of the readiness check.
   */
  val italianLocale: Boolean = (soldaniaLocale.country == Locale.ITALY.country)

  // EVENTS
  val uiEventStream: EventRelay = uiEventStreamFactory.create()

  /**
   * Form state is bound before UI events are subscribed, and the page view is tracked once per
   * view model instance.
   */
  init {
    observeFormValidity()
    subscribeToUiEvents()
    signUpTracker.trackPasswordPageView()
  }

  /**
   * The user is stored before navigation, so the next step can read it; the Crashlytics breadcrumb
   * is written on every successful sign-up, with no condition checked here.
   */
  private fun onSignedUp(worker: Worker) {
    Logger2.log("Signed up with worker %s", worker)
    authData.user = worker.user
    logVerificationNotMet(worker)
    navigator.goToNextStep(worker)
  }

  /**
   * Each call reads the config through the Provider, so the link current at tap time is opened.
   */
  private fun navigateToLegal() {
    NavigationEvent.openUrl(config.get().links.cgu)
      .also { navigationStream.postEvent(it) }
  }

  private fun navigateToSupport() {
    NavigationEvent.openUrl(config.get().links.faq)
      .also { navigationStream.postEvent(it) }
  }


  /**
   * Password validity is bound to state bit 8192 and read back through hasBit8192. The form counts
   * as valid only while nothing is sending and either the password is valid or a user already
   * exists. For example, with isSending false, an invalid password and hasUser true, it is still
   * valid.
   */
  private fun observeFormValidity() {
    val passwordSyntax = authData.passwordField
      .toFlowable()
      .map { passwordSyntaxValidator.validate(it).isValid }
    bindState(passwordSyntax, 8192)

    val formValid = stateStream()
      .map { !it.isSending && (it.hasBit8192() || authData.hasUser()) }

    // combineLatest emits only after every source has emitted once, so bit 512 gets no value until
    // the spinner, button and form streams have all produced one.
    if (italianLocale) {
      val spinnerVisible = authData.spinnerVisible
        .toFlowable()
        .observeOn(AndroidSchedulers.mainThread())
      val buttonText = authData.buttonEnabled
        .toFlowable()
        .observeOn(AndroidSchedulers.mainThread())
      Observables.combineLatest(spinnerVisible, buttonText, formValid) { a, b, c -> a && b && c }
        .also { bindState(it, 512) }
    } else {
      val spinnerVisible = authData.spinnerVisible
        .toFlowable()
        .observeOn(AndroidSchedulers.mainThread())
      Observables.combineLatest(spinnerVisible, formValid) { a, b -> a && b }
        .also { bindState(it, 512) }
    }
  }

  /**
   * buildFormData is called for each value, so each read takes a fresh snapshot. A RetryEvent
   * enters here directly and skips the pre-create check; failures are shown through the messenger.
   */
  private fun submitSignUpEmail() {
    val termsAccepted = if (trackingEnabled) authData.buildFormData().cet else null
    val marketingAccepted = authData.buildFormData().jobReferenceConsent
    signUpTracker.trackSubscribeConsent(termsAccepted, marketingAccepted)

    signUpEmailWorkerUseCase(authData.buildFormData()).reportSendingState()
      .subscribeBy(
        onNext = ::onSignedUp,
        onError = { headsUpStream.showError(it) }
      )
      .addTo(disposables)
  }

  /**
   * Only the pre-create check runs here; whether sign-up follows depends on the Action returned.
   */
  private fun checkWorkerPreCreate() {
    signUpWorkerPreCreateUseCase(authData.buildFormData())
      .subscribeBy(
        onNext = ::handlePreCreateResult,
        onError = ::handlePreCreateError
      )
      .addTo(disposables)

  }

  /**
   * Any other failure, including one that is not a ServerException, is shown as a generic error.
   */
  private fun handlePreCreateError(throwable: Throwable) {
    // 2171: the password was rejected, show the password policy
    if (throwable is ServerException && throwable.code == 2171) {
      NavigationEvent.showDialog(passwordPolicyDialogFactory.create(throwable.message))
        .also { navigationStream.postEvent(it) }
    } else {
      headsUpStream.showError(throwable)
    }
  }

  /**
   * The dedup actions end the flow with a dialog and submit nothing; only NONE goes on to sign-up.
   */
  private fun handlePreCreateResult(workerPreCreate: WorkerPreCreate) {
    when (workerPreCreate.id) {
      Action.DEDUPLICATE_EMAIL -> {
        accountDeduplicateWorkerDialogFactory
          .create(Action.DEDUPLICATE_EMAIL, authData.buildFormData().email)
          .also { NavigationEvent.showDialog(it).also(navigationStream::postEvent) }
      }
      Action.DEDUPLICATE_PHONE -> {
        accountDeduplicateWorkerDialogFactory
          .create(Action.DEDUPLICATE_PHONE, phone = authData.buildFormData().phone)
          .also { NavigationEvent.showDialog(it).also(navigationStream::postEvent) }
      }
      Action.NONE -> {
        submitSignUpEmail()
      }
    }
  }

  /**
   * Each event type has its own subscription and throttle, so the first event passes and repeats
   * of that type within 500 ms are dropped. For example, two verify taps 200 ms apart start one
   * pre-create call, while a verify and a legal tap at the same moment both go through.
   */
  private fun subscribeToUiEvents() {
    uiEventStream.events
      .filter { it is VerifyEvent }
      .throttleFirst(500, TimeUnit.MILLISECONDS)
      .subscribe { if (it is VerifyEvent) checkWorkerPreCreate() }
      .addTo(disposables)

    uiEventStream.events
      .filter { it is LegalEvent }
      .throttleFirst(500, TimeUnit.MILLISECONDS)
      .subscribe { if (it is LegalEvent) navigateToLegal() }
      .addTo(disposables)

    uiEventStream.events
      .filter { it is SupportEvent }
      .throttleFirst(500, TimeUnit.MILLISECONDS)
      .subscribe { if (it is SupportEvent) navigateToSupport() }
      .addTo(disposables)

    uiEventStream.events
      .filter { it is RetryEvent }
      .throttleFirst(500, TimeUnit.MILLISECONDS)
      .subscribe { if (it is RetryEvent) submitSignUpEmail() }
      .addTo(disposables)

    uiEventStream.events
      .filter { it is DialogEvent }
      .throttleFirst(500, TimeUnit.MILLISECONDS)
      .subscribe { if (it is DialogEvent) navigator.back() }
      .addTo(disposables)

    uiEventStream.events
      .filter { it is CloseEvent }
      .throttleFirst(500, TimeUnit.MILLISECONDS)
      .subscribe { if (it is CloseEvent) navigator.close() }
      .addTo(disposables)
  }

  /**
   * Builds a text block with the worker id and both verification flags and adds it to the
   * Crashlytics log as a breadcrumb, without recording an exception.
   */
  private fun logVerificationNotMet(worker: Worker) {
    """
            Conditions not satisfied to show code verification view after signin up: 
            [
              "workerId": ${worker.id},
              "needsEmailVerification": ${worker.user.isEmailVerificationRequired},
              "needsPhoneVerification": ${worker.user.isPhoneVerificationRequired}
            ]
            """.trimIndent()
      .also { FirebaseCrashlytics.getInstance().log(it) }
  }


}
