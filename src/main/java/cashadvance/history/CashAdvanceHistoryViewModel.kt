/*
 * Loads the cash advance history page through HistoryPageUseCase, first on start and again on each
 * PageRequestEvent, and turns it into row models for the screen. The page stream is delivered on
 * the main thread, tracked, reported as loading or error state, and replays its latest page. The
 * sections stream combines that page with stateStream() and picks an error message, a loader or
 * the history sections. Both streams connect on their first subscriber and register with the
 * shared disposables. A separate subscription opens the amount details on PageLoadedEvent.
 */
package cashadvance.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.cashadvance2.CashAdvanceView
import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import app.resources.WithdrawalDetailsNavigator
import cashadvanceusecase.HistoryPageUseCase
import app.ui.row.RowItem as CellModel
import com.soldania.core.data.model.finance.cashadvance.CashAdvanceHistoryPage
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import historyevents.UiEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * View-model for Cash Advance history, this ViewModel passes event to the required handlers,
 * builds a history page UI model and exposes it as a live data.
 */
class CashAdvanceHistoryViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: HistoryPageBuilder,
    private val uiEventHelper: WithdrawalDetailsNavigator,
    private val historyPageUseCase: HistoryPageUseCase,
    private val tracker: CashAdvanceView
) : StateViewModel() {
    /**
     * Relay for the screen's UI events; the page stream, the retry trigger and the PageLoadedEvent
     * handler all read from its events.
     */
    val uiEventStream = uiEventStreamFactory.create()

    private val pageStream: Observable<CashAdvanceHistoryPage>
    private val sectionsStream: Observable<List<CellModel>>

    /**
     * Created on first read without locking, from the replayed sections stream.
     */
    val historyLiveData: LiveData<List<CellModel>> by lazy(LazyThreadSafetyMode.NONE) {
        val liveData = sectionsStream.toLiveData()
        val initialValue: List<CellModel>? = null
        if (initialValue != null) {
            MediatorLiveData<List<CellModel>>().apply {
                value = initialValue
                addSource(liveData) { value = it }
            }
        } else {
            liveData
        }
    }

    init {
        val retryEvents = uiEventStream.events
        // startWithItem issues the first load on subscribe, and switchMap drops a page still
        // loading when a newer request arrives. Because retryWhen resubscribes to this whole
        // chain, startWithItem fires again on each retry, which is what reloads the page.
        pageStream = uiEventStream.events
            .filter { it is UiEvent.PageRequestEvent }
            .startWithItem(UiEvent.PageRequestEvent)
            .switchMap { historyPageUseCase.invokeToObservable().cast(CashAdvanceHistoryPage::class.java) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(tracker::showHistory)
            .reportLoadingState(1 shl 2, errorMessageMapper = errorMessageMapper)
            // After a failure, the page is loaded again once a retry event arrives
            .retryWhen { errors ->
                errors.flatMap { retryEvents.filter { event -> event is UiEvent.RetryEvent } }
            }
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

        // The page side starts with an empty Optional so a list is built from the state alone
        // before the first page arrives; distinctUntilChanged suppresses a list equal to the
        // previous one.
        sectionsStream = Observable.combineLatest<Optional<CashAdvanceHistoryPage>, SubmitUiModel, List<CellModel>>(
            pageStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            BiFunction(::buildSections)
        ).subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

        observeUiEvents()
    }

    private fun buildSections(
        cashAdvanceHistoryPageOptional: Optional<CashAdvanceHistoryPage>,
        state: SubmitUiModel
    ): List<CellModel> {
        // A content error wins, then loading, then the page. For example, isLoading false with no
        // page yet still shows the loader, so get() below only runs when a page is present.
        val showLoading = state.isLoading || cashAdvanceHistoryPageOptional.isAbsent()
        return pageBuilder.build {
            if (state.hasContentLoadingError) {
                createMessageState(state.contentLoadingErrorMessage)
            } else if (showLoading) {
                loaderCell()
            } else {
                cashAdvanceHistoryPageOptional.get().sections.forEach { section ->
                    val sectionTitle = section.sectionTitle
                    // A null sectionTitle gives a section without a title cell.
                    buildSection(
                        if (sectionTitle == null) null else sectionTitleCell(sectionTitle),
                        sectionType = SectionType.RAW,
                        dividerType = DividerType.DEFAULT
                    ) {
                        // The cast gives access to addCashAdvance; HistoryPageBuilder.newSection
                        // creates PageBuilderScope instances. The position passed on is the index
                        // within this section, restarting at 0 for each section.
                        this as HistoryPageBuilder.PageBuilderScope
                        section.sectionContent.forEachIndexed { position, cashAdvance ->
                            addCashAdvance(
                                position, cashAdvance
                            )
                        }
                    }
                }
            }
        }
    }

    private fun observeUiEvents() {
        // throttleFirst keeps the first PageLoadedEvent in any 500 ms window, so rapid repeats
        // track and open the amount details once; the is check repeats the filter to smart-cast
        // the event.
        uiEventStream.events
            .filter { it is UiEvent.PageLoadedEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is UiEvent.PageLoadedEvent) {
                    tracker.showProgress(event.content.amountDetail.size)
                    uiEventHelper.showAmountDetails(event.content.amountDetail)
                }
            }.addTo(disposables)
    }
}
