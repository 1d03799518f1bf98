/*
 * Drives the cookie policy dialog. UI events arrive on the per-instance relay pState, and three
 * subscriptions set up in init react to accept, settings and dismiss. A CloseDialog event on the
 * same relay tells the view to close through eventLiveData. The page is rebuilt from the
 * StateViewModel state stream and exposed as stateLiveData. fromAuthPolicy, read from the
 * navigation arguments, decides whether a dismissal is announced to the app-wide relay that
 * CookiePolicyGate waits on.
 */
package app.feature.cookie

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.consent.ContractMarker
import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import app.jalvevex.events.PolicyEvent
import app.feature.cookie.event.AcceptAllClicked
import app.feature.cookie.event.CloseDialog
import app.feature.cookie.event.DialogDismissed
import app.feature.cookie.event.SettingsClicked
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.CoreCommonTracker
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.extensions.toLiveData
import rx.extensions.RxOperators
import timber.log.Timber

class CookiePolicyViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val tracker: CoreCommonTracker,
    private val pageBuilder: CookiePolicyPageBuilder,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val acceptAllCookieConsentUseCase: ContractMarker,
    private val appEventStream: EventRelay,
) : StateViewModel() {

    val fromAuthPolicy: Boolean =
        CookiePolicyDialogArgs.fromSavedStateHandle(savedStateHandle).fromAuthPolicy
    val pState: EventRelay = uiEventStreamFactory.create()

    // Emits true whenever the dialog is asked to close
    val eventLiveData: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        // CloseDialog is posted in two cases: when consent saving completes and when settings are
        // opened.
        val source = pState.events
            .filter { it is CloseDialog }
            .map { it as CloseDialog }
            .map { true }
            .toLiveData()
        val initialValue: Boolean? = null
        if (initialValue != null) {
            val mediator = MediatorLiveData<Boolean>()
            mediator.value = initialValue
            mediator.addSource(source) { mediator.value = it }
            mediator
        } else {
            source
        }
    }

    /**
     * The lazy delegate lets this read pageStream, which is declared below, because it is first
     * evaluated only after construction has initialized every property.
     */
    val stateLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        val source = pageStream.toLiveData()
        val initialValue: List<Any>? = null
        if (initialValue != null) {
            val mediator = MediatorLiveData<List<Any>>()
            mediator.value = initialValue
            mediator.addSource(source) { mediator.value = it }
            mediator
        } else {
            source
        }
    }

    /**
     * State becomes a cell list on the computation scheduler. distinctUntilChanged drops a rebuilt
     * list equal to the previous one, and replay(1) hands the latest page to each new observer.
     * autoConnect(1) subscribes upstream once, on the first observer, and stays connected after
     * that.
     */
    private val pageStream = stateStream()
        .map { state -> buildPage(state) }
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, RxOperators.addingTo(disposables))

    init {
        tracker.trackNetworkError()
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        // Each handler keeps the first event in a 500 ms window and drops the rest. For example,
        // two taps 200 ms apart run the consent use case once, while a tap 600 ms later runs it
        // again.
        pState.events
            .filter { it is AcceptAllClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { trackerEvent ->
                if (trackerEvent is AcceptAllClicked) {
                    tracker.trackAppPause()
                    // On error the failure is only logged and the dialog stays open; only
                    // completion posts CloseDialog.
                    acceptAllCookieConsentUseCase.invokeToObservable()
                        .reportSendingState()
                        .subscribeBy(onError = { Timber.d(it, "Consents not saved") }, onComplete = { pState.onNext(CloseDialog) })
                        .addTo(disposables)
                }
            }
            .addTo(disposables)

        pState.events
            .filter { it is SettingsClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { navigationEvent ->
                if (navigationEvent is SettingsClicked) {
                    tracker.trackBackClick()
                    // The dialog is closed right after the deep link request is posted, without
                    // waiting for the settings screen.
                    val deepLink = deepLinkFactory.buildCookiePolicySettings(true)
                    navigationStream.postDeepLinkRequest(deepLink)
                    pState.post(CloseDialog)
                }
            }
            .addTo(disposables)

        pState.events
            .filter { it is DialogDismissed }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { acceptEvent ->
                if (acceptEvent is DialogDismissed && !fromAuthPolicy) {
                    appEventStream.post(PolicyEvent)
                }
            }
            .addTo(disposables)
    }

    private fun buildPage(state: SubmitUiModel): List<Any> {
        return pageBuilder.buildCells { (this as CookiePolicyPageBuilder.CookiePolicyCells).populateBuilder(state) }
    }

    private fun CookiePolicyPageBuilder.CookiePolicyCells.populateBuilder(state: SubmitUiModel) {
        buildTitleCell()

        // The CTA is disabled while sending even when state allows it. With isCtaEnabled true and
        // isSending true, the button is disabled and shown in progress; once sending ends, it is
        // enabled and no longer in progress.
        buildCtaCell(
            isValid = state.isCtaEnabled && !state.isSending,
            isLoading = state.isSending,
        )
    }
}
