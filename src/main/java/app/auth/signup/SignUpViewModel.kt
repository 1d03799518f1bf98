package app.auth.signup

import app.auth.inject.ProfileViewModel
import app.auth.signup.events.CloseEvent
import app.auth.signup.events.DialogEvent
import app.auth.signup.events.LegalEvent
import app.auth.signup.events.RetryEvent
import app.auth.signup.events.SupportEvent
import app.auth.signup.events.VerifyEvent
import app.core.log.Logger
import app.jalvevex.events.EventRelay
import app.jalvinex.helper.ValueProvider
import app.extensions.toFlowable
import app.ui.combiners.Combiners
import app.usecase2.CryptoOption
import app.usecase2.CryptoProvider
import app.validation.AnswerCheck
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
import common.state.reporting.reportLoading
import feedback.message.UserMessenger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import navigation.worker.Navigator
import util.flags.isComplete
import java.util.Locale
import java.util.concurrent.TimeUnit

class SignUpViewModel(
  uiEventStreamFactory: EventRelay.Factory,
  enabledFeatures: EnabledFeatures,
  authDataHolder: ProfileViewModel,
  headsUpStream: UserMessenger,
  config: ValueProvider<SoldaniaConfig>,
  signUpEmailWorkerUseCase: CryptoOption,
  signUpWorkerPreCreateUseCase: CryptoProvider,
  passwordPolicyDialogFactory: PasswordPolicyDialog.PasswordPolicyFactory,
  passwordSyntaxValidator: AnswerCheck,
  navigator: Navigator,
  navigationStream: NavigationStream,
  signUpTracker: AuthTracker.DeduplicationSignUpTracker,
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

  val trackingEnabled: Boolean = enabledFeatures.isCet

  val authDataHolder: ProfileViewModel
    get() = authData

  /**
   * This is computed once at construction, so a later setUser does not change it.
   */
  val needsVerification: Boolean = !authData.hasUser()

  /**
   * Only the country codes are compared, so any language with the Italian country matches.
   */
  val italianLocale: Boolean = (soldaniaLocale.country == Locale.ITALY.country)

  // EVENTS
  val uiEventStream: EventRelay = uiEventStreamFactory.create()

  /**
   * Form validity is bound before UI events are subscribed.
   */
  init {
    observeFormValidity()
    subscribeToUiEvents()
    signUpTracker.trackScreen()
  }

  /**
   * The user is stored before navigation is requested.
   */
  private fun onSignedUp(worker: Worker) {
    Logger.log("Signed up with worker %s", worker)
    authData.setUser(worker.user)
    logVerificationNotMet(worker)
    navigator.goToNextStep(worker)
  }

  /**
   * The link is read from config on each click, so config changes take effect without restarting.
   */
  private fun navigateToLegal() {
    NavigationEvent.openUrl(config.get().links.legalUrl)
      .also { navigationStream.postEvent(it) }
  }

  private fun navigateToSupport() {
    NavigationEvent.openUrl(config.get().links.supportUrl)
      .also { navigationStream.postEvent(it) }
  }


  private fun observeFormValidity() {
    val passwordSyntax = authData.passwordField
      .toFlowable()
      .map(passwordSyntaxValidator.validator())
    bindState(passwordSyntax, 8192)

    // Submitting is blocked while a request is sending. If a user is already held, an incomplete
    // form still counts as valid.
    val formValid = stateStream()
      .map { !it.isSending && (it.isComplete() || authData.hasUser()) }

    // In the Italian locale, the buttonEnabled stream is combined into the same state as the
    // spinner.
    if (italianLocale) {
      val spinnerVisible = authData.spinnerVisible
        .toFlowable()
        .observeOn(AndroidSchedulers.mainThread())
      val buttonText = authData.buttonEnabled
        .toFlowable()
        .observeOn(AndroidSchedulers.mainThread())
      Observable.combineLatest(spinnerVisible, buttonText, formValid, Combiners.combineThree())
        .also { bindState(it, 512) }
    } else {
      val spinnerVisible = authData.spinnerVisible
        .toFlowable()
        .observeOn(AndroidSchedulers.mainThread())
      Observable.combineLatest(spinnerVisible, formValid, Combiners.combineTwo())
        .also { bindState(it, 512) }
    }
  }

  private fun submitSignUpEmail() {
    // termsAccepted is reported only when tracking is enabled, otherwise null. Each buildFormData
    // call reads the form again.
    val termsAccepted = if (trackingEnabled) authData.buildFormData().termsAccepted else null
    val marketingAccepted = authData.buildFormData().marketingAccepted
    signUpTracker.trackSignUp(termsAccepted, marketingAccepted)

    // Errors are shown as a global message. The subscription is disposed together with the
    // ViewModel.
    reportLoading(signUpEmailWorkerUseCase(authData.buildFormData()))
      .subscribeBy(
        onNext = ::onSignedUp,
        onError = headsUpStream::postErrorGlobalMessage
      )
      .addTo(disposables)
  }

  /**
   * The pre-create check always runs before sign-up. Only Action.NONE goes on to submit; a
   * duplicate email or phone opens a dialog instead.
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
   * Only a ServerException with code 2171 opens the policy dialog, using the server's message. Any
   * other error, including one with no code, becomes a global error message.
   */
  private fun handlePreCreateError(throwable: Throwable) {
    // 2171: the password was rejected, show the password policy
    if (throwable is ServerException && throwable.code == 2171) {
      NavigationEvent.dialog(passwordPolicyDialogFactory.create(throwable.message))
        .also { navigationStream.postEvent(it) }
    } else {
      headsUpStream.postErrorGlobalMessage(throwable)
    }
  }

  private fun handlePreCreateResult(workerPreCreate: WorkerPreCreate) {
    when (workerPreCreate.action) {
      Action.DEDUPLICATE_EMAIL -> {
        accountDeduplicateWorkerDialogFactory
          .create(Action.DEDUPLICATE_EMAIL, authData.buildFormData().email)
          .also { NavigationEvent.dialog(it).also(navigationStream::postEvent) }
      }
      Action.DEDUPLICATE_PHONE -> {
        accountDeduplicateWorkerDialogFactory
          .create(Action.DEDUPLICATE_PHONE, phone = authData.buildFormData().phone)
          .also { NavigationEvent.dialog(it).also(navigationStream::postEvent) }
      }
      Action.NONE -> {
        submitSignUpEmail()
      }
    }
  }

  /**
   * Each event type gets its own 500 ms throttleFirst, so one type never blocks another. The first
   * event passes and repeats within the window are dropped: taps at 0 ms and 300 ms trigger once,
   * and a tap at 600 ms triggers again. The filter does not narrow the type, hence the is check
   * inside subscribe.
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

    // A retry skips the pre-create check and submits the form directly.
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
   * This is called on every successful sign-up, whatever the verification flags say.
   */
  private fun logVerificationNotMet(worker: Worker) {
    """
            Conditions not satisfied to show code verification view after signin up: 
            [
              "workerId": ${worker.id},
              "needsEmailVerification": ${worker.user.needsEmailVerification},
              "needsPhoneVerification": ${worker.user.needsPhoneVerification}
            ]
            """.trimIndent()
      .also { FirebaseCrashlytics.getInstance().log(it) }
  }


}
