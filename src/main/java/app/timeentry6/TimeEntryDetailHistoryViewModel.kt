/*
 * Loads a time entry's detail history and turns it into the rows shown on screen. Refresh events
 * drive the use case, with one extra refresh at start. The latest page is combined with the submit
 * state from stateStream, and buildRows picks an error, a loader or the full page for each pair.
 * liveData starts with rows built at construction and then follows rowsState. Load errors are
 * reported as loading state, and the load is retried on the next refresh.
 */
package app.timeentry6

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.events.UiEvent
import app.extensions.toLiveData
import rx.extensions.disposableConsumer
import rx.extensions.mapToOptional as asOptional
import rx.extensions.isAbsent
import rx.extensions.startWithEmptyOptional as startWithEmpty
import app.ui.row.RowItem as BinderItem
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCell
import com.soldania.core.data.model.finance.timeentry.history.TimeEntryGetDetailHistoryPage
import com.soldania.core.network.model.exception.NotFoundException
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel as SubmitState
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import kotlin.LazyThreadSafetyMode
import timeentry.detail2.GetTimeEntryDetailHistoryUseCase

class TimeEntryDetailHistoryViewModel(
    savedStateHandle: SavedStateHandle,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    private val getTimeEntryDetailHistoryUseCase: GetTimeEntryDetailHistoryUseCase,
    private val pageBuilder: TimeEntryDetailBuilder
) : StateViewModel() {

    /**
     * Parsed at construction, so a missing or null timeEntryId throws before the view model is
     * usable.
     */
    private val args = TimeEntryDetailHistoryFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val timeEntryId = args.timeEntryId

    private val uiEventStream = uiEventStreamFactory.create()

    // The first rows are built right away and shown until the stream emits
    val liveData: LiveData<List<BinderItem>> by buildRows().let { initialRows ->
        lazy(LazyThreadSafetyMode.NONE) {
            // This runs inside lazy because rowsState is declared below and would still be unset
            // if read during construction. The initial rows are built with an absent history, so
            // isLoading is true, and they stand in until the source emits. NONE means the first
            // read is not synchronized.
            val source = rowsState.toLiveData()
            val mediator = MediatorLiveData<List<BinderItem>>()
            mediator.value = initialRows
            mediator.addSource(source) { mediator.value = it }
            mediator
        }
    }

    /**
     * switchMap drops an in-flight load when a new refresh arrives. After an error, retryWhen
     * waits for the next RefreshEvent and resubscribes, which replays the startWithItem refresh
     * and loads again. replay(1) keeps the latest page for late subscribers, and autoConnect
     * connects on the first subscriber, handing the connection to disposables.
     */
    private val historyState: Observable<TimeEntryGetDetailHistoryPage> =
        uiEventStream.events
            .filter { it is UiEvent.RefreshEvent }
            .startWithItem(UiEvent.RefreshEvent.INSTANCE)
            .switchMap { getTimeEntryDetailHistoryUseCase(timeEntryId) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // A NotFoundException also submits a state update before the error is reported.
                if (it is NotFoundException) {
                    submitUpdate(
                        StateUpdate(
                            SubmitState(128),
                            true
                        )
                    )
                }
            }
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .retryWhen { errors ->
                errors.flatMap {
                    uiEventStream.events.filter { event ->
                        event is UiEvent.RefreshEvent
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * combineLatest emits only after both sources have emitted, so starting the history with an
     * empty Optional lets rows appear before the first page. distinctUntilChanged skips row lists
     * equal to the previous one.
     */
    private val rowsState: Observable<List<BinderItem>> =
        Observable.combineLatest(
            historyState.asOptional().startWithEmpty(),
            stateStream()
        ) { historyOptional, state -> buildRows(historyOptional, state) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    private fun buildRows(
        historyOptional: Optional<TimeEntryGetDetailHistoryPage> = Optional.empty(),
        state: SubmitState = SubmitState.empty()
    ): List<BinderItem> {
        // An error wins over loading, and loading wins over content. A missing page counts as
        // loading, so the content branch always has a page to get.
        val isLoading = state.isLoading || historyOptional.isAbsent()
        return pageBuilder.build {
            when {
                state.hasContentLoadingError -> addError(state.contentLoadingErrorMessage)
                isLoading -> addLoading()
                else -> {
                    val page = historyOptional.get()
                    addHeader(page)
                    // Section titles are numbered from 1, so two sections get 1 and 2. An HOURS
                    // cell without time or an OFF cell without off adds no row.
                    page.sections
                        .forEachIndexed { index, section ->
                            addSection(section.sectionTitle, index + 1) {
                                section.sectionContent.forEach { cell ->
                                    when (cell.type) {
                                        TimeEntryDetailCell.CellType.HOURS -> cell.time?.let { addTimeCell(cell, it) }
                                        TimeEntryDetailCell.CellType.OFF -> cell.off?.let { addOffCell(cell, it) }
                                    }
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * The header sits in its own RAW section with no divider, ahead of the numbered sections.
     */
    private fun TimeEntryDetailBuilder.SectionBuilder.addHeader(page: TimeEntryGetDetailHistoryPage) {
        buildSection(
            sectionType = SectionType.RAW,
            dividerType = null
        ) {
            (this as TimeEntryDetailBuilder.SectionBuilder).addHeaderCell(page.title, page.subtitle)
        }
    }

}
