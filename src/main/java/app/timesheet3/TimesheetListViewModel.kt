package app.timesheet3

import androidx.lifecycle.LiveData
import app.extensions.toLiveData
import app.jalvevex.events.EventRelay
import app.jalvinex.helper.ValueProvider
import app.repository.TimesheetRepository
import app.screen.ScreenEvent
import app.ui.row.RowItem
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetList
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.TimesheetTrackers
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional

/**
 * The worker's timesheets, by section. The list loads each time the screen is shown and on a retry
 * after a failed load (the loading state), and again on a pull to refresh (the refreshing state,
 * which keeps the rows); a tap on a timesheet opens it, the empty state's CTA the timesheets help page.
 */
class TimesheetListViewModel(
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    private val timesheetRepository: TimesheetRepository,
    private val cellFactory: TimesheetCellFactory,
    private val navigator: TimesheetNavigator,
    private val navigationStream: NavigationStream,
    private val config: ValueProvider,
    private val timesheetTrackers: TimesheetTrackers,
) : StateViewModel() {

    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /** switchMap drops a load still in flight when a newer one is asked for; a failed load ends quietly after reporting its error. */
    private val listStream: Observable<Optional<FinanceTimesheetList>> = uiEventStream.events
        .filter { it == ScreenEvent.ScreenDisplayStateChange(true) || it == ScreenEvent.Refresh || it == ScreenEvent.RetryLoadClick }
        .observeOn(Schedulers.computation())
        .switchMap { event ->
            timesheetRepository.getAll()
                .cast(FinanceTimesheetList::class.java)
                .reportLoadingState(if (event == ScreenEvent.Refresh) 1 shl 3 else 1 shl 2, errorMessageMapper)
                .doOnNext(timesheetTrackers::trackTimesheetListPageView)
                .mapToOptional()
                .onErrorComplete()
        }
        .startWithEmptyOptional()

    private val rowStream: Observable<List<RowItem>> =
        Observable.combineLatest(listStream, stateStream(), BiFunction(::buildRows))
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    val stateLiveData: LiveData<List<RowItem>> by lazy(LazyThreadSafetyMode.NONE) { rowStream.toLiveData() }

    /** Checked in order: a load error, then a load under way or none yet, then no timesheet, then the sections. */
    private fun buildRows(list: Optional<FinanceTimesheetList>, state: SubmitUiModel): List<RowItem> =
        cellFactory.buildCells {
            val row = this as TimesheetCellFactory.TimesheetRow
            when {
                state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
                state.isLoading || list.isAbsent() -> loaderCell()
                list.get().sections.all { it.sectionContent.isEmpty() } -> row.configure()
                else -> list.get().sections.forEach { section ->
                    buildSection(sectionTitleCell(section.sectionTitle)) {
                        for ((i, timesheet) in section.sectionContent.withIndex()) {
                            (this as TimesheetCellFactory.TimesheetRow).buildCell(timesheet, i)
                        }
                    }
                }
            }
        }

    init {
        uiEventStream.events
            .subscribe { event ->
                when (event) {
                    is ScreenEvent.TimesheetClick -> navigator.openTimesheet(event.timesheet)
                    ScreenEvent.ContentEmptyCtaClick ->
                        navigationStream.postEvent(NavigationEvent.openUrl((config.get() as SoldaniaConfig).links.timesheet))
                }
            }
            .addTo(disposables)
    }
}
