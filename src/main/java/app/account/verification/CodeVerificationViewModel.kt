/*
 * Runs a verification-code screen: it holds the typed or SMS-read code, counts down a resend
 * cooldown, and routes UI events to resend, validate and leave flows. Events on uiEvents are split
 * by type with the filter objects, and each branch takes at most one event per 500 ms.
 * requestTimeSubject holds the time the cooldown counts from; a resend or a positive regeneration
 * check pushes a new value into it. A six-character code fires a CtaClick, which validates the
 * latest code and opens the returned worker. Leaving goes through a confirm dialog, then worker
 * deletion, a CanLeaveSafely event and back navigation.
 */
package app.account.verification

import androidx.databinding.ObservableField
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.extensions.toFlowable
import app.extensions.toLiveData
import app.leave.LeaveAction
import app.preferences.VerificationPreferences
import app.usecase2.ByteSigner
import app.usecase2.KeyProvider
import app.usecase2.DeleteUserAndSignOutUseCase
import app.usecase2.SignatureAlgorithm
import app.usecase2.VerificationRequests
import com.soldania.android.dialog.base.RequestProgressDialog
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.feature.auth.android.dialog.DeduplicationLeaveConfirmDialog
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import navigation.worker.Navigator
import progress.withProgressDialog
import java.util.concurrent.TimeUnit

/**
 * The SMS retrieval and regeneration-check collaborators are used only in init, so they are not
 * kept as properties.
 */
class CodeVerificationViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    retrieveSmsVerificationCodeUseCase: KeyProvider,
    canRegenerateVerificationCodeUseCase: ByteSigner,
    private val headsUpStream: UserMessenger,
    private val textSource: ScreenText,
    private val authPreferences: VerificationPreferences,
    private val config: SoldaniaConfig,
    private val resendCodeUseCase: SignatureAlgorithm,
    private val validateCodeUseCase: VerificationRequests,
    private val deleteWorkerUseCase: DeleteUserAndSignOutUseCase,
    private val progressDialog: RequestProgressDialog,
    private val navigator: Navigator,
    private val navigationStream: NavigationStream,
    private val signUpTracker: AuthTracker.SignUpTracker,
    private val deduplicationLeaveConfirmDialogFactory: DeduplicationLeaveConfirmDialog.LeaveConfirmFactory,
) : StateViewModel(SubmitUiModel(12583936)) {

    /**
     * This property shadows the constructor parameter of the same name and holds the parsed
     * fragment arguments, not the handle.
     */
    private val savedStateHandle: AccountVerificationFragmentArgs =
        AccountVerificationFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * This field gets its value from the user's input and from SMS retrieval, and every code
     * stream in this class reads it.
     */
    val smsCode = ObservableField<String>()

    /**
     * Lazy because countdown is declared further down; an eager initializer would read it before
     * it is assigned.
     */
    val countdownLiveData by lazy(LazyThreadSafetyMode.NONE) { countdown.toLiveData() }

    val uiEvents: EventRelay = uiEventStreamFactory.create()

    /**
     * Behaves as a BehaviorSubject, so each new subscriber, such as the countdown's switchMap,
     * gets the latest request time at once.
     */
    private val requestTimeSubject: Subject<Long> =
        BehaviorSubject.createDefault(authPreferences.lastVerificationCodeRequest)

    /**
     * switchMap drops the old ticker whenever a new request time arrives, so only one countdown
     * runs at a time.
     */
    private val countdown = requestTimeSubject
        .switchMap { lastVerificationCodeRequest ->
            val timeoutMillis = TimeUnit.SECONDS.toMillis(config.sensitiveRequestThrottle.toLong())

            // Every second, the whole seconds left of the timeout since the last request, never below zero.
            Observable.interval(1L, TimeUnit.SECONDS).map {
                val timeSinceLastVerification = System.currentTimeMillis() - lastVerificationCodeRequest
                val remainingTimeMillis = timeoutMillis - timeSinceLastVerification
                val remainingTimeMillisNotNegative = remainingTimeMillis.coerceAtLeast(0L)
                // Integer division floors, so with a 60 s throttle and 45,500 ms elapsed, 14,500
                // ms left gives 14.
                val remainingTimeSeconds = remainingTimeMillisNotNegative / 1000L
                remainingTimeSeconds
            }
        }
        .startWithItem(0L)

    /**
     * Starts true and turns false once a CanLeaveSafely event passes; no path in this class sets
     * it back to true.
     */
    val resendEnabledLiveData by lazy(LazyThreadSafetyMode.NONE) {
        uiEvents.events.filter(NonDefaultEventFilter).map(EventCaster).map(FalseMapper)
            .startWithItem(true).toLiveData()
    }

    init {

        // Each true from this check resets the cooldown; a false leaves it as it is.
        canRegenerateVerificationCodeUseCase(Unit)
            .subscribeBy(onNext = { canRegenerate ->
                resetCooldownIfAllowed(canRegenerate)
            }).addTo(disposables)

        // The SMS code is only read in the non-email flow; failures are logged and retried.
        if (!isEmailFlow) {
            // retry() with no count resubscribes after every error, so failures never reach
            // subscribeBy.
            retrieveSmsVerificationCodeUseCase(Unit)
                .doOnError(SmsRetrievalErrorLogger)
                .retry()
                .subscribeBy(onNext = { code ->
                    smsCode.set(code)
                }).addTo(disposables)
        }

        // This must run before bindEvents so that the code's state is bound when the auto-submit
        // stream starts.
        bindCodeInputState()
        bindEvents()

        signUpTracker.trackDeduplicationPageView()
    }

    private fun resetCooldownIfAllowed(canRegenerate: Boolean) {
        if (canRegenerate) {
            // With a request time of 0, the elapsed time is the whole epoch, so the countdown
            // shows 0 on its next tick.
            requestTimeSubject.onNext(0L)
        }
    }

    private fun deleteWorker() {

        // onErrorComplete turns a failure into completion, so the leave path below runs whether
        // deletion succeeded or not.
        deleteWorkerUseCase(Unit)
            .withProgressDialog(navigationStream, progressDialog)
            .onErrorComplete()
            .subscribeBy(onComplete = {
                onSuccessfulDeleteWorker()
            }).addTo(disposables)
    }

    private fun onSuccessfulDeleteWorker() {
        // This event also feeds resendEnabledLiveData and turns resend off.
        uiEvents.onNext(LeaveAction.CanLeaveSafely.INSTANCE)
        navigationStream.postEvent(NavigationEvent.back())
    }

    private fun onCodeValidated(worker: Worker) {
        navigator.openWorker(worker)
    }

    private fun bindCodeInputState() {
        smsCode
            .toFlowable()
            .subscribeBy(onNext = { code ->
                onCodeLengthChecked(code)
            }).addTo(disposables)

        // Binds whether the code is exactly six characters.
        bindState(smsCode.toFlowable().map(SixDigitCodeFilter), 512)

        // Binds whether the cooldown has reached zero seconds.
        bindState(countdown.map(ZeroCountdownFilter), 4194304)
    }

    private fun onCodeLengthChecked(code: String) {

        // The code value is ignored; any edit submits false, clearing the true that a failed
        // validation submits.
        submitUpdate(StateUpdate(SubmitUiModel(32), false))
    }

    private fun requestResendCode() {
        signUpTracker.trackDeduplicationSecondaryCtaClick()

        resendCodeUseCase(Unit)
            .doOnNext {
                // Re-reads the stored request time so the countdown restarts from it.
                requestTimeSubject.onNext(authPreferences.lastVerificationCodeRequest)
            }
            .subscribeBy(onError = { error ->
                showHeadsUpError(error)
            }, onNext = { value ->
                showHeadsUp(value)
            }).addTo(disposables)
    }

    private fun showHeadsUp(it: Unit) {
        // The unused parameter is only there to match the onNext signature; email flow shows the
        // title text, SMS flow the subtitle.
        headsUpStream.showNotice(message = if (isEmailFlow) textSource.title else textSource.subtitle)
    }

    private fun showHeadsUpError(it: Throwable) {
        headsUpStream.showError(it)
    }

    private fun bindEvents() {

        uiEvents.events.filter(DataEventFilter).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe { event ->
            when (event) {
                is LeaveAction.ResendCodeClick -> {
                    requestResendCode()
                }
            }
        }
            .addTo(disposables)

        // withLatestFrom pairs each click with the latest smsCode and drops clicks until smsCode
        // has emitted.
        uiEvents.events.filter(CodeEventFilter).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(smsCode.toFlowable(), CodeSelector)
            .subscribeBy(onNext = { validCode ->
                validateCode(validCode)
            }).addTo(disposables)

        // Up clicks don't leave at once; they open a confirm dialog, and the dialog's leave action
        // is handled below.
        uiEvents.events.filter(ErrorEventFilter).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe { intent ->

            when (intent) {
                is LeaveAction.UpClick -> {
                    signUpTracker.trackDeduplicationIconCancelClick(isEmailFlow)
                    navigationStream.postEvent(
                        NavigationEvent.showDialog(
                            deduplicationLeaveConfirmDialogFactory.create(isEmailFlow),
                        ),
                    )
                }
            }
        }.addTo(disposables)

        uiEvents.events.filter(ResultEventFilter).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe { event ->
            when (event) {
                is LeaveAction.ConfirmDialogLeave -> {
                    deleteWorker()
                }
            }
        }.addTo(disposables)

        // distinctUntilChanged keeps the same six-character code from firing twice. The emitted
        // CtaClick reaches the validation stream above, which is already subscribed by then.
        smsCode.toFlowable().distinctUntilChanged().filter(SixDigitCodeTester).subscribeBy(onNext = {
            uiEvents.onNext(LeaveAction.CtaClick.INSTANCE)
        }).addTo(disposables)
    }

    private fun validateCode(validCode: String) {
        signUpTracker.trackDeduplicateCtaClick()

        trackLoading(
            validateCodeUseCase(
                VerificationRequests.VerificationCodeParams(
                    code = validCode, isEmailVerification = isEmailFlow,
                ),
            ),
        )
            .doOnError {
                // Runs before onError below, so the state update happens before the error is
                // shown.
                submitUpdate(StateUpdate(SubmitUiModel(32), true))
            }
            .subscribeBy(onError = { error ->
                showValidationHeadsUpError(error)
            }, onNext = { responseData ->

                onCodeValidated(responseData)
            }).addTo(disposables)
    }

    private fun showValidationHeadsUpError(it: Throwable) {
        headsUpStream.showError(it)
    }

    val isEmailFlow: Boolean
        get() = savedStateHandle.verificationType.equals("email", ignoreCase = true)

    companion object
}
