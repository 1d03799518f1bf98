/*
 * Drives the consent screen by turning UI events and submit state into a cached list of page
 * cells, and button events into a consent update or navigation. Toggle events feed a shared
 * checked flag that starts as false. Combined with the submit state, that flag rebuilds the cells
 * through ConsentPageBuilder and also feeds bindState. Details events run the worker consent
 * update under withSubmitState and go back on success, while accepted events close the screen.
 * Every subscription is added to disposables.
 */
package app.consent2

import consentevents.ConsentAcceptedEvent
import consentevents.ConsentDetailsEvent
import consentevents.ConsentToggleEvent
import app.jalvevex.events.EventRelay
import app.domain.params.WorkerConsentChange
import app.extensions.toLiveData
import app.functional.BooleanFunctions as BooleanOperators
import app.tracking.facematch.FaceMatchTracker
import com.soldania.core.data.model.worker.WorkerConsentType
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import common.state.reporting.withSubmitState
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import rx.extensions.RxOperators

internal class ConsentViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    private val navigationStream: NavigationStream,
    private val headsUpStream: UserMessenger,
    private val pageBuilder: ConsentPageBuilder,
    private val setWorkerConsentUseCase: WorkerConsentChange,
    private val tracker: FaceMatchTracker
) : StateViewModel() {
    val uiEvents = uiEventStreamFactory.create()

    /**
     * replay(1) with autoConnect(1) shares one upstream subscription that starts with the first
     * subscriber and hands later subscribers the latest flag. startWithItem(false) lets the page
     * be built before the user touches the switch.
     */
    private val consentCheckedEvents = uiEvents.events
        .filter { it is ConsentToggleEvent }
        .map { it as ConsentToggleEvent }
        .map { it.isChecked }
        .startWithItem(false)
        .observeOn(Schedulers.computation())
        .replay(1)
        .autoConnect(1, RxOperators.disposableConsumer(disposables))

    /**
     * distinctUntilChanged drops a rebuilt cell list equal to the previous one, so an unchanged
     * state pushes nothing new.
     */
    private val pageItems = Observable
        .combineLatest(consentCheckedEvents, stateStream()) { isConsentChecked: Boolean, state: SubmitUiModel ->
            buildPageItems(isConsentChecked, state)
        }
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, RxOperators.disposableConsumer(disposables))

    /**
     * NONE mode does no synchronization, so the first getLiveData call must not race with another.
     */
    private val lazyLiveData by lazy(LazyThreadSafetyMode.NONE) {
        pageItems.toLiveData()
    }

    init {
        val checkedOrDisabled = stateStream().map { !it.isSending }

        bindState(
            stateObservable = Observable.combineLatest(
                consentCheckedEvents,
                checkedOrDisabled,
                BooleanOperators.combine
            ),
            index = 512
        )

        subscribeToEvents()
        tracker.trackConsentPageViewed()
    }

    fun getLiveData() = lazyLiveData

    /**
     * The cast throws ClassCastException unless the builder handed to the block is a
     * ConsentPageBuilder.SectionBuilder, the type newSection returns.
     */
    private fun buildPageItems(isConsentChecked: Boolean, state: SubmitUiModel) = pageBuilder.buildCells {
        (this as ConsentPageBuilder.SectionBuilder).populatePage(isConsentChecked = isConsentChecked, state = state)
    }

    private fun ConsentPageBuilder.SectionBuilder.populatePage(
        isConsentChecked: Boolean,
        state: SubmitUiModel
    ) {
        buildTitleCell()
        buildSwitchRow(isConsentChecked)
        buildCtaCell(
            isCtaEnabled = state.isCtaEnabled,
            shouldDisplayProgress = state.isSending
        )
    }

    /**
     * throttleFirst keeps the first event and drops the rest within the next 500 ms, so a double
     * tap starts only one update or navigation. The inner type checks only smart-cast events that
     * were already filtered.
     */
    private fun subscribeToEvents() {
        // ConsentDetailsEvent
        uiEvents.events
            .filter { it is ConsentDetailsEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { e ->
                if (e is ConsentDetailsEvent) {
                    // On error a global message is posted and nothing is tracked or navigated; on
                    // each success emission the CTA click is tracked before going back.
                    withSubmitState(
                        setWorkerConsentUseCase(
                            WorkerConsentChange.WorkerConsentChangeParams(true, WorkerConsentType.IZI_CHECK)
                        )
                    )
                        .subscribeBy(
                            onError = headsUpStream::postErrorGlobalMessage,
                            onNext = {
                                tracker.trackConsentCtaClicked()
                                navigationStream.postEvent(NavigationEvent.back())
                            }
                        )
                        .addTo(disposables)
                }
            }
            .addTo(disposables)

        // ConsentAcceptedEvent
        uiEvents.events
            .filter { it is ConsentAcceptedEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { e ->
                if (e is ConsentAcceptedEvent) {
                    navigationStream.postEvent(NavigationEvent.close())
                }
            }
            .addTo(disposables)
    }
}
