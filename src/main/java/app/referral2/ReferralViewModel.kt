/*
 * Runs a referral-code page. The text held in loading, together with the sending state, decides
 * when submit is enabled. UI events start either code validation or a plain worker refresh. Both
 * flows end by navigating to the refreshed worker, and any error is shown through headsUpStream.
 * Every subscription is added to disposables.
 */
package app.referral2

import androidx.databinding.ObservableField
import app.jalvevex.events.EventRelay
import app.extensions.toFlowable
import app.core.rx.invokeToObservable
import app.marker.RefreshWorkerUseCase
import app.referral.events.ReferralRefreshEvent
import app.referral.events.ReferralSubmitEvent
import app.referral.usecase.ValidateReferralCodeUseCase
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import com.soldania.core.data.model.worker.Worker
import com.soldania.feature.analytics.feature.AuthTracker
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import navigation.worker.Navigator
import javax.inject.Inject

class ReferralViewModel @Inject constructor(
    uiEventStreamFactory: EventRelay.Factory,
    private val headsUpStream: UserMessenger,
    private val navigator: Navigator,
    private val validateReferralCodeUseCase: ValidateReferralCodeUseCase,
    private val refreshWorkerUseCase: RefreshWorkerUseCase,
    private val signUpTracker: AuthTracker.SignUpTracker,
) : StateViewModel(SubmitUiModel(12583936)) {

    val uiEventStream = uiEventStreamFactory.create()

    val loading = ObservableField<String>()

    init {
        bindValidation()
        observeEvents()
        signUpTracker.trackReferralPageView()
    }

    private fun finishPage(worker: Worker) {
        navigator.navigateToWorker(worker, true)
    }

    private fun handleRefreshError(it: Throwable) {
        headsUpStream.showError(it)
    }

    private fun handleValidationError(it: Throwable) {
        headsUpStream.showError(it)
    }

    /**
     * The combined flag is true only when nothing is sending and the text has a non-blank
     * character. For example, "AB1" while idle gives true, and "   " gives false.
     */
    private fun bindValidation() {
        val buttonEnabled = stateStream()
            .map { it.isSending.not() }

        val fieldNotBlank = loading.toFlowable()
            .map { !it.isBlank() }

        bindState(
            Observables.combineLatest(buttonEnabled, fieldNotBlank) { a, b -> a && b },
            512
        )
    }

    private fun loadWorker() {
        signUpTracker.trackReferralSecondaryCtaClick()
        // Unlike submit, this refresh skips validation, and its errors go to handleRefreshError.
        refreshWorkerUseCase(Unit)
            .reportSendingState()
            .subscribeBy(
                onError = ::handleRefreshError,
                onNext = ::finishPage
            )
            .addTo(disposables)
    }

    // Submit and refresh events are each throttled to one per 500 ms
    private fun observeEvents() {
        // throttleFirst passes the first submit and drops any later ones for 500 ms, so taps at 0,
        // 200 and 600 ms validate twice. The type check inside the subscriber repeats the filter
        // so the event type is narrowed.
        uiEventStream
            .events
            .filter { it is ReferralSubmitEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is ReferralSubmitEvent) {
                    validateReferralCode()
                }
            }
            .addTo(disposables)
        // Refresh events are throttled on their own stream, so a recent submit does not block a
        // refresh.
        uiEventStream
            .events
            .filter { it is ReferralRefreshEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is ReferralRefreshEvent) {
                    loadWorker()
                }
            }
            .addTo(disposables)
    }

    private fun validateReferralCode() {
        signUpTracker.trackReferralCodeSubmit(loading.get().orEmpty())
        // The refresh starts only after validation emits. switchMap drops a refresh that is still
        // running if validation emits again. Errors from either step go to handleValidationError,
        // and a null text is sent as empty.
        validateReferralCodeUseCase(loading.get().orEmpty())
            .switchMap { refreshWorkerUseCase(Unit) }
            .reportSendingState()
            .subscribeBy(
                onError = ::handleValidationError,
                onNext = ::finishPage
            )
            .addTo(disposables)
    }
}
