/*
 * Lets the user pick an arrival time and declare being late for a shift, then navigates away on
 * success. Time-selected UI events become UTC calendars that are replayed to late subscribers.
 * They are combined with the submit state to rebuild the screen cells and to set the
 * call-to-action flags. A declare-late tap takes the latest picked time and sends the shift-date
 * request.
 */
package app.delay

import dalmedex.ShiftDateRequest
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navOptions
import app.extensions.toLiveData
import app.time.toDate
import app.time.utc
import app.time.withTime
import app.jalvevex.events.EventRelay
import app.resources.ids.ViewIds
import com.soldania.android.dialog.base.TimePickerDialog
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.AbsenceLateTracker
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import events.UiEvent
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Calendar
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import rx.extensions.disposeWith
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional

class AbsenceLateViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: DelayDeclareScreen,
    private val navigationStream: NavigationStream,
    private val headsUpStream: UserMessenger,
    private val deepLinkFactory: DeepLinkFactory,
    private val declareDelayUseCase: ShiftDateRequest,
    private val tracker: AbsenceLateTracker,
) : StateViewModel(SubmitUiModel(12583936)) {

    /**
     * Navigation arguments restored from saved state; shiftId and companyName are read from here.
     */
    private val viewState = DelayDeclareFragmentArgs.fromSavedStateHandle(savedStateHandle)
    val uiEventStream = uiEventStreamFactory.create()

    /**
     * The sticky button is hidden on not-found or load errors, or when the state says it is not
     * visible. Otherwise it is enabled only when the state allows it and nothing is sending.
     */
    val stickyCta by lazy(LazyThreadSafetyMode.NONE) {
        stateStream().map { submitState ->
            when {
                submitState.hasContentNotFound || submitState.hasContentLoadingError -> Optional.empty<StickyCtaStemCell>()
                submitState.isCtaVisible -> Optional.of(pageBuilder.buildCell {
                    (this as DelayDeclareScreen.DelaySectionBuilder).addStickyCta(submitState.isCtaEnabled && !submitState.isSending, submitState.isSending)
                } as StickyCtaStemCell)

                else -> Optional.empty<StickyCtaStemCell>()
            }
        }.toLiveData()
    }

    val cells by lazy(LazyThreadSafetyMode.NONE) {
        cellStream.toLiveData()
    }

    /**
     * Repeated selections within 500 ms of one another are dropped. replay(1) keeps the last
     * picked time for cells, flags and declare-late. The stream connects on its first subscriber
     * and is disposed with the view model.
     */
    private val arrivalTimes =
        uiEventStream.events
            .filter { it is UiEvent.TimeSelected }
            .map { it as UiEvent.TimeSelected }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .map { timeSelected ->
                Calendar.getInstance(utc).apply {
                    // copy = false changes this calendar in place, setting the hour and minute on
                    // the current UTC date.
                    withTime(timeSelected.hour, timeSelected.minute, copy = false)
                }
            }.replay(1)
            .autoConnect(1, disposeWith(disposables))

    /**
     * startWithEmptyOptional lets combineLatest emit before any time is picked, so the cells
     * render at once with an empty date. distinctUntilChanged skips cell lists equal to the
     * previous one.
     */
    private val cellStream =
        Observable.combineLatest(
            arrivalTimes.mapToOptional().startWithEmptyOptional(),
            stateStream()
        ) { optionalTime, state ->
            buildCells(optionalTime, state)
        }.observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

    init {
        tracker.trackSubmit()
        subscribeToCells()
        subscribeToEvents()
    }

    /**
     * A null shiftId is sent as an empty string. Failures go to the messenger, and success leads
     * to openDeepLinks.
     */
    private fun declareLate(time: Calendar) {
        declareDelayUseCase.invoke(
            ShiftDateRequest.ShiftDateParams(
                viewState.shiftId.orEmpty(),
                time,
            )
        )
            .reportSendingState()
            .subscribeBy(
                onError = headsUpStream::showError,
                onNext = ::openDeepLinks,
            ).addTo(disposables)
    }

    private fun openDeepLinks(result: Unit) {
        tracker.trackDismiss()
        deepLinkFactory.buildVisitList()
            .withNavigatorOptions(navOptions {
                // inclusive also removes the popUpTo destination itself from the back stack.
                popUpTo(ViewIds.popUpToDestination) {
                    inclusive = true
                }
            }).also {
                navigationStream.postDeepLinkRequest(it)
            }
        // Posted after the visit-list link, so the two requests reach the navigation stream in
        // this order.
        deepLinkFactory.buildEmptyHome()
            .also {
                navigationStream.postDeepLinkRequest(it)
            }
    }

    private fun subscribeToCells() {
        val isEnabled = arrivalTimes
            .map { true }
            .startWithItem(false)
        val isVisible = stateStream().map { !it.isSending }

        // The two flags are combined before binding. Before any pick the result is false. After a
        // pick while not sending it is true. Once sending starts it is false again.
        bindState(Observable.combineLatest(isEnabled, isVisible) { enabled, visible -> enabled && visible }, 512)
    }

    private fun buildCells(timeOfArrivalOptional: Optional<Calendar>, state: SubmitUiModel) =
        pageBuilder.build {
            addTitleSection(viewState.companyName)
            timeOfArrivalOptional.orElse(null).also {
                // With no picked time the date section gets null.
                addDateSection(it?.toDate())
            }
        }

    private fun subscribeToEvents() {
        uiEventStream.events
            .filter { it is UiEvent.OpenTimePicker }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is UiEvent.OpenTimePicker) {
                    // The picker opens preset to device-local now plus one hour, for example 14:20
                    // becomes 15:20.
                    val arrivalTime = Calendar.getInstance().apply {
                        add(Calendar.HOUR_OF_DAY, 1)
                    }
                    TimePickerDialog(arrivalTime).also {
                        navigationStream.postEvent(NavigationEvent.dialog(it))
                    }
                }
            }.addTo(disposables)

        // withLatestFrom drops declare-late taps until arrivalTimes has emitted a time.
        uiEventStream.events
            .filter { it is UiEvent.DeclareLate }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(arrivalTimes) { _, arrivalTime -> arrivalTime }
            .subscribeBy(
                onNext = ::declareLate
            ).addTo(disposables)
    }
}
