package reimbursement.history.ui

import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import com.soldania.core.data.model.finance.reimbursement.ReimbursementSection
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementHistory
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import disposal.addDisposable
import format.LoggedMapper
import historyevents.HistoryEvent
import io.reactivex.rxjava3.core.Observable
import app.extensions.toLiveData
import schedulers.RxSchedulers
import streams.disposableConsumer
import streams.isAbsent
import streams.mapToOptional
import streams.startWithEmptyOptional
import tracking.DetailTracker
import usecases.HistoryPageUseCase
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * Turns the loaded history into page cells and opens a deep link for a clicked item.
 */
class HistoryViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper,
    private val pageBuilder: ReimbursementPageBuilder,
    private val historyPageUseCase: HistoryPageUseCase,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val tracker: DetailTracker,
) : StateViewModel() {

    val uiEventStream: EventRelay = uiEventStreamFactory.create()
    /**
     * Not synchronized, so it must first be read from a single thread.
     */
    val liveData by lazy(LazyThreadSafetyMode.NONE) { pageStream.toLiveData() }

    // Loads once on start and again on every load event; after an error it waits for a retry event
    private val historyStream: Observable<ReimbursementHistory> = uiEventStream.events
        .filter { it is HistoryEvent.Loaded }
        .startWithItem(HistoryEvent.Loaded)
        .switchMap { _ -> historyPageUseCase.invokeToObservable() }
        .observeOn(RxSchedulers.computation())
        .doOnNext(tracker::trackHistory)
        .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        .retryWhen { errors -> errors.flatMap { uiEventStream.events.filter { it is HistoryEvent.RetryRequested } } }
        .replay(1)
        .autoConnect(1, disposables.disposableConsumer())

    /**
     * The empty optional lets combineLatest emit before history arrives, so the empty state shows
     * first. distinctUntilChanged drops identical lists.
     */
    private val pageStream: Observable<List<Any>> = Observable
        .combineLatest(
            historyStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            ::buildPageList
        )
        .subscribeOn(RxSchedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposables.disposableConsumer())

    /**
     * Click handling is subscribed at construction and lives until the disposables are cleared.
     */
    init {
        observeItemClicks()
    }

    private fun buildPageList(
        reimbursementHistoryPageOptional: Optional<ReimbursementHistory>,
        state: SubmitUiModel
    ): List<Any> {
        // The empty state shows while loading and before any history has arrived.
        val showEmptyState = state.isLoading || reimbursementHistoryPageOptional.isAbsent()
        return pageBuilder.build { populatePage(state, showEmptyState, reimbursementHistoryPageOptional, this) }
    }

    private fun populatePage(
        state: SubmitUiModel,
        emptyState: Boolean,
        optional: Optional<ReimbursementHistory>,
        pageBuilder: ReimbursementPageBuilder.SectionBuilder
    ) {
        when {
            // An error takes precedence over both the loading and the empty state.
            state.hasContentLoadingError() -> pageBuilder.createMessageState(
                state.errorMessage
            )
            emptyState -> pageBuilder.addEmptyState()
            else -> {
                // emptyState is true whenever the optional is absent, so a value is present here.
                val history = optional.get()
                history.sections.forEach { section ->
                    pageBuilder.historySection(section.sectionContent) {
                        populateHistorySection(section, this)
                    }
                }
            }
        }
    }

    private fun populateHistorySection(
        section: ReimbursementSection,
        historySection: ReimbursementPageBuilder.SectionBuilder
    ) {
        // Indexes restart at zero in each section.
        section.action.forEachIndexed { index, item -> historySection.addCell(index, item) }
    }

    private fun observeItemClicks() {
        // Only the first click within 500 ms passes, so a double tap posts one deep link. The type
        // is checked again inside for the smart cast.
        uiEventStream.events
            .filter { it is HistoryEvent.ItemClicked }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if(event is HistoryEvent.ItemClicked) {
                    tracker.track(event.item)
                    val deepLink = deepLinkFactory.buildLanguageLink(event.item.id)
                    navigationStream.postDeepLinkRequest(deepLink)
                }
            }
            .addDisposable(disposables)
    }
}
