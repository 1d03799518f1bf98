/*
 * Shows the detail page for one time entry. It loads the entry, combines it with the base class's
 * submit state into a list of UI rows, and sends the page's clicks to dialogs, navigation and
 * analytics. Each load is started by a Refresh event on the UI stream, and a save event from
 * elsewhere posts such a Refresh. The loaded detail is kept in a replayed stream that both the row
 * builder and the click handlers read, so clicks act on the latest loaded entry. Until a load
 * finishes, rows come from the entry in the navigation arguments, or show only a loader if none
 * was passed.
 */
package app.timeentry5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.jalvevex.events.postDetailClosed
import app.extensions.toLiveData
import logging.Logger2 as Logger
import timeentry2.TimeEntryDetailEvent as TimeEntryDetailUiEvent
import timeevents.DetailSavedEvent
import app.timeentry.nav.TimeEntryNavigator
import app.timeentry5.TimeEntryDetailStemFactory.DetailStemFactoryHelper
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetail
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.network.model.exception.NotFoundException
import com.soldania.feature.analytics.feature.TimesheetTrackers
import com.soldania.feature.timeentry.bottomsheet.TimeEntryDetailDialog
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.Optional
import java.util.concurrent.TimeUnit
import presentation.usecase.FlowListHolder
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import rx.extensions.disposableConsumer
import timeentry.detail2.GetTimeEntryDetailUseCase

/**
 * Subscriptions start during construction. The init block binds the click handlers, and their
 * withLatestFrom on viewStateStream connects that stream, which starts the first load.
 */
internal class TimeEntryDetailViewModel(
    savedStateHandle: SavedStateHandle,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    timeEntryEventStream: EventRelay,
    private val appEventStream: EventRelay,
    private val navigator: TimeEntryNavigator,
    private val getTimeEntryDetailUseCase: GetTimeEntryDetailUseCase,
    private val pageBuilder: TimeEntryDetailStemFactory,
    private val bottomSheetDialogFactory: TimeEntryDetailDialog.TimeEntryDetailDialogFactory,
    private val navigationStream: NavigationStream,
    private val timesheetTrackers: TimesheetTrackers,
    private val tutorialShouldShowModalUseCase: FlowListHolder,
) : StateViewModel() {
    /**
     * Arguments are read from the SavedStateHandle. Their timeEntry may be null, and
     * buildDetailSection checks for that.
     */
    private val navArgs = TimeEntryDetailFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val timeEntryDetail = navArgs.timeEntry

    /**
     * This is null when no type was passed. A string that is not a constant name of
     * FinanceTimesheet.Type makes valueOf throw during construction.
     */
    private val timesheetType = navArgs.timesheetType?.let { FinanceTimesheet.Type.valueOf(it) }

    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Built once with an empty optional and empty state, so isLoading is true. The result is
     * either the loader alone or the header from navArgs plus the loader.
     */
    private val initialSections = buildSections()

    /**
     * The lazy has no locking, so its first read must happen on a single thread. The mediator is
     * seeded with initialSections so observers get rows before the Rx stream emits; each later
     * emission replaces them.
     */
    private val stateLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        val stateLiveData = sectionStream.toLiveData()
        if (initialSections != null) {
            MediatorLiveData<List<Any>>()
                .apply {
                    value = initialSections
                    addSource(stateLiveData) { newValue -> value = newValue }
                }
        } else {
            stateLiveData
        }
    }

    /**
     * The stream starts with a Refresh, so the first subscription loads at once. Each later
     * Refresh restarts the load through switchMap, which drops any load still in flight.
     */
    private val timeEntryDetailStream = uiEventStream.events
        .filter { it is TimeEntryDetailUiEvent.Refresh }
        .startWithItem(TimeEntryDetailUiEvent.Refresh)
        .switchMap {
            getTimeEntryDetailUseCase(navArgs.timeEntryId)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
            // Only a not-found error submits this state update. Every error still continues
            // downstream to the loading-state reporter.
            if (it is NotFoundException) {
                submitUpdate(
                    StateUpdate(
                        SubmitUiModel(128),
                        true,
                    )
                )
            }
        }

    /**
     * After an error, retryWhen waits for the next Refresh and then resubscribes. The new
     * subscription misses that Refresh but gets its own start Refresh, so each retry performs
     * exactly one load. replay(1) with autoConnect(1) connects on the first subscriber and hands
     * later subscribers the latest detail. As a result, the page view is tracked once per loaded
     * detail, not once per subscriber.
     */
    private val viewStateStream = timeEntryDetailStream.reportContentLoadingState(
        errorMessageMapper = errorMessageMapper,
    )
        .retryWhen { retryWhenStream ->
            retryWhenStream.flatMap {
                // A failed load is retried on the next Refresh event
                uiEventStream.events
                    .filter { it is TimeEntryDetailUiEvent.Refresh }
                    .take(1)
            }
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { timeEntry ->
            timesheetTrackers.trackTimeEntryDetailPageView(timesheetType, timeEntry)
        }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * The empty starting optional lets combineLatest emit as soon as stateStream emits, which
     * gives loader rows before any load. Each new detail or state rebuilds the full list, and
     * distinctUntilChanged drops a list equal to the previous one.
     */
    private val sectionStream = Observable.combineLatest(
        viewStateStream.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        ::buildSections,
    )
        .subscribeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    init {
        bindEventStreams()
        // Save events arriving within 500 ms of each other are handled once. The handler reloads
        // this page with a Refresh and then checks whether a validation modal should open.
        timeEntryEventStream.events
            .filter { it is DetailSavedEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is DetailSavedEvent) {
                    uiEventStream.postEvent(TimeEntryDetailUiEvent.Refresh)
                    showValidationModal()
                }
            }.addTo(disposables)
    }

    private fun showValidationModal() {
        // Asks about the two timesheet validation flows. Errors are logged and turned into
        // completion, so in that case no modal opens and the subscription ends quietly.
        val flow = tutorialShouldShowModalUseCase(
            FlowListHolder.FlowList(
                listOf(
                    UserModalFlow.TIMESHEET_VALIDATION,
                    UserModalFlow.WORKER_ENGAGEMENT_TIMESHEET_VALIDATION,
                )
            )
        ).doOnError(::logDialogError).onErrorComplete()

        // Each emitted value is cast to an optional deep link builder, and an empty one opens
        // nothing.
        flow.subscribeBy(
            onError = ::logDialogError,
            onNext = { @Suppress("UNCHECKED_CAST") openDeepLink(it as Optional<DeepLink.Builder>) }
        ).addTo(disposables)
    }


    private fun logDialogError(it: Throwable){
        Logger.error("Error can't display cet dialog with: $it")
    }

    private fun openDeepLink(deeplink: Optional<DeepLink.Builder>) {
        if (deeplink.isPresent()) {
            val deepLink: DeepLink.Builder = deeplink.get()
            navigationStream.postDeepLinkRequest(deepLink)
        }
    }

    private fun buildSections(
        timeEntryDetailOptional: Optional<TimeEntryDetail> =
            Optional.empty<TimeEntryDetail>(),
        state: SubmitUiModel = SubmitUiModel.empty(),
    ): List<Any> {
        // For example, with a loaded detail and state.isLoading false, isLoading is false and the
        // full page is built. Without a detail it stays true whatever the state says.
        val isLoading = state.isLoading || timeEntryDetailOptional.isAbsent()

        return pageBuilder.build {
            buildDetailSection(
                state = state,
                isLoading = isLoading,
                section = this,
                optional = timeEntryDetailOptional
            )
        }
    }

    private fun buildDetailSection(
        state: SubmitUiModel,
        isLoading: Boolean,
        section: DetailStemFactoryHelper,
        optional: Optional<TimeEntryDetail>
    ) {
        // The branch order matters. A content loading error replaces all rows; otherwise a loading
        // page falls back to the entry from navArgs if there is one.
        when {
            state.hasContentLoadingError -> {
                section.createMessageState(state.contentLoadingErrorMessage)
            }
            isLoading && timeEntryDetail == null -> {
                section.loaderCell()
            }
            isLoading && timeEntryDetail != null -> {
                section.addDetailSection(timeEntryDetail)
                section.loaderCell()
            }
            else -> {
                // This branch runs only when isLoading is false, and that requires a present
                // optional, so get() finds a value. It adds the loaded detail's header, then a
                // section with the default divider holding its day rows.
                optional
                    .get()
                    .run {
                        section.addDetailSection(timeEntryDetail = this)
                        section.buildSection(
                            sectionType = SectionType.RAW,
                            dividerType = DividerType.DEFAULT,
                        ) {
                            (this as DetailStemFactoryHelper).addDayRows(detail = this@run)
                        }
                    }
            }
        }
    }

    /**
     * Wraps the header cell in its own raw section, without the divider used for the day rows.
     */
    private fun DetailStemFactoryHelper.addDetailSection(timeEntryDetail: TimeEntryDetail) {
        buildSection(
            sectionType = SectionType.RAW,
        ) {
            (this as DetailStemFactoryHelper).addDetailHeader(detail = timeEntryDetail)
        }
    }

    private fun DetailStemFactoryHelper.addDetailHeader(detail: TimeEntryDetail) {
        createHeaderCell(
            title = detail.title,
            subtitle = detail.subtitle,
            chips = detail.chips
        )
    }

    private fun DetailStemFactoryHelper.addDayRows(detail: TimeEntryDetail) {
        // Each day cell gets its zero-based position. For example, a detail with three days gets
        // cells 0, 1 and 2.
        detail.days.forEachIndexed { i, day ->
            createDayCell(i, day)
        }
    }

    val stateLiveDataValue: LiveData<List<Any>>
        get() = stateLiveData

    /**
     * Every click type is filtered, throttled to the first click in each 500 ms window, and paired
     * with the latest loaded detail. A click that arrives before any detail has loaded is dropped
     * by withLatestFrom.
     */
    private fun bindEventStreams() {
        uiEventStream.events
            .filter { it is TimeEntryDetailUiEvent.BottomSheetTargetClick }
            .map { it as TimeEntryDetailUiEvent.BottomSheetTargetClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(viewStateStream)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { (event, _) ->
                showTimeEntryDialog(bottomSheetEvent = event)
            })
            .addTo(disposables)

        uiEventStream.events
            .filter { it is TimeEntryDetailUiEvent.DetailTargetClick }
            .map { it as TimeEntryDetailUiEvent.DetailTargetClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(viewStateStream)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { (event, detail) ->
                navigateToTimesheet(event, detail)
            })
            .addTo(disposables)

        uiEventStream.events
            .filter { it is TimeEntryDetailUiEvent.BottomSheetModifyClick }
            .map { it as TimeEntryDetailUiEvent.BottomSheetModifyClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(viewStateStream)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { (event, detail) ->
                navigateToNewTimeEntry(event, detail)
            })
            .addTo(disposables)

        uiEventStream.events
            .filter { it is TimeEntryDetailUiEvent.BottomSheetHistoryClick }
            .map { it as TimeEntryDetailUiEvent.BottomSheetHistoryClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(viewStateStream)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { (event, _) ->
                navigateToEditTimeEntry(event)
            })
            .addTo(disposables)

        uiEventStream.events
            .filter { it is TimeEntryDetailUiEvent.BackClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is TimeEntryDetailUiEvent.BackClick) {
                    // The closed event is posted to the app stream before the back navigation.
                    appEventStream.postDetailClosed()
                    navigationStream.postEvent(NavigationEvent.back())
                }
            }
            .addTo(disposables)
    }

    /**
     * Tracks the click, then builds the dialog from the event's payload, bottomSheet and dayDetail
     * and shows it through the navigation stream.
     */
    private fun showTimeEntryDialog(bottomSheetEvent: TimeEntryDetailUiEvent.BottomSheetTargetClick) {
        with(bottomSheetEvent) {
            timesheetTrackers.trackWeeklyCellClickFromEntry(payload)
            val dialog = bottomSheetDialogFactory.create(payload, bottomSheet, dayDetail)
            navigationStream.postEvent(NavigationEvent.showDialog(dialog))
        }
    }

    /**
     * Passes the latest loaded detail's enums together with the page's timesheetType, with false
     * as the last argument. navigateToNewTimeEntry passes true there and puts the day before the
     * payload.
     */
    private fun navigateToTimesheet(detailEvent: TimeEntryDetailUiEvent.DetailTargetClick, detail: TimeEntryDetail) {
        detailEvent.run {
            timesheetTrackers.trackWeeklyCellClickFromEntry(payload)
            navigator.navigateToDay(
                payload,
                dayDetail,
                detail.enums,
                timesheetType,
                false,
            )
        }
    }

    private fun navigateToNewTimeEntry(detailEvent: TimeEntryDetailUiEvent.BottomSheetModifyClick, detail: TimeEntryDetail) {
        detailEvent.run {
            navigator.navigateToDay(
                timeEntryDetailDay,
                payload,
                detail.enums,
                timesheetType,
                true,
            )
        }
    }

    /**
     * Uses only the event's timeEntryId, so the detail paired with this click goes unused.
     */
    private fun navigateToEditTimeEntry(detailEvent: TimeEntryDetailUiEvent.BottomSheetHistoryClick) {
        detailEvent.run {
            navigator.navigateToRoute(timeEntryId)
        }
    }
}
