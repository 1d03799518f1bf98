/*
 * Turns reimbursement history loads and the shared loading state into a list of page rows, exposed
 * as LiveData, and turns cell clicks into tracking calls and deep-link navigation. Events from one
 * relay drive both paths: Refresh events, plus one sent at start, run the history use case, and
 * each result is combined with stateStream() and rendered through ReimbursementPageBuilder. Both
 * streams replay their last value, connect on the first subscriber and hand their subscriptions to
 * disposables, as the click subscription does too.
 */
package reimbursement.history.ui

import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import com.soldania.core.data.model.finance.reimbursement.ReimbursementSection
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementHistory
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import io.reactivex.rxjava3.kotlin.addTo
import format.LoggedMapper
import app.reimbursement.event.ReimbursementEvent
import io.reactivex.rxjava3.core.Observable
import app.extensions.toLiveData
import io.reactivex.rxjava3.schedulers.Schedulers
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import tracking.DetailTracker
import usecases.HistoryPageUseCase
import java.util.Optional
import java.util.concurrent.TimeUnit

class HistoryViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: ReimbursementPageBuilder,
    private val historyPageUseCase: HistoryPageUseCase,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val tracker: DetailTracker,
) : StateViewModel() {

    val uiEventStream: EventRelay = uiEventStreamFactory.create()
    /**
     * NONE mode uses no locking, so the first read must not race with a read from another thread.
     */
    val liveData by lazy(LazyThreadSafetyMode.NONE) { pageStream.toLiveData() }

    // Loads once on start and again on every load event; after an error it waits for a retry event
    private val historyStream: Observable<ReimbursementHistory> = uiEventStream.events
        .filter { it is ReimbursementEvent.Refresh }
        .startWithItem(ReimbursementEvent.Refresh)
        .switchMap { _ -> historyPageUseCase.invokeToObservable().cast(ReimbursementHistory::class.java) }
        .observeOn(Schedulers.computation())
        .doOnNext(tracker::trackHistoryViewed)
        .reportLoadingState(1 shl 2, errorMessageMapper = errorMessageMapper)
        .retryWhen { errors -> errors.flatMap { uiEventStream.events.filter { it is ReimbursementEvent.RetryLoadClick } } }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * The empty Optional lets combineLatest emit before any history arrives, so a loader row shows
     * at once; distinctUntilChanged then drops a rebuilt list that equals the previous one.
     */
    private val pageStream: Observable<List<Any>> = Observable
        .combineLatest(
            historyStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            ::buildPageList
        )
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Property initializers and init blocks run in declaration order, so uiEventStream is already
     * set when clicks are observed here.
     */
    init {
        observeItemClicks()
    }

    private fun buildPageList(
        reimbursementHistoryPageOptional: Optional<ReimbursementHistory>,
        state: SubmitUiModel
    ): List<Any> {
        // A reload while old history is present still counts as empty, so the loader replaces the
        // old rows until the new result arrives.
        val showEmptyState = state.isLoading || reimbursementHistoryPageOptional.isAbsent()
        return pageBuilder.build { populatePage(state, showEmptyState, reimbursementHistoryPageOptional, this) }
    }

    private fun populatePage(
        state: SubmitUiModel,
        emptyState: Boolean,
        optional: Optional<ReimbursementHistory>,
        pageBuilder: ReimbursementPageBuilder.SectionBuilder
    ) {
        // The error branch is checked first, so its message wins over the loader even while
        // loading is still flagged.
        when {
            state.hasContentLoadingError -> pageBuilder.createMessageState(
                state.contentLoadingErrorMessage
            )
            emptyState -> pageBuilder.loaderCell()
            else -> {
                // Reached only when the Optional is present, because an absent value sets
                // emptyState and takes the loader branch.
                val history = optional.get()
                history.sections.forEach { section ->
                    pageBuilder.historySection(section.sectionTitle) {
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
        // The index restarts at 0 in every section and is paired with the section index inside the
        // mapper.
        section.sectionContent.forEachIndexed { index, item -> historySection.addCell(index, item) }
    }

    private fun observeItemClicks() {
        // throttleFirst passes the first click and drops the rest within 500 ms, so a double tap
        // at 0 and 200 ms opens one screen.
        uiEventStream.events
            .filter { it is ReimbursementEvent.ReimbursementCellClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if(event is ReimbursementEvent.ReimbursementCellClick) {
                    tracker.trackHistoryCellClicked(event.payload)
                    val deepLink = deepLinkFactory.buildLanguageLink(event.payload.id)
                    navigationStream.postDeepLinkRequest(deepLink)
                }
            }
            .addTo(disposables)
    }
}
