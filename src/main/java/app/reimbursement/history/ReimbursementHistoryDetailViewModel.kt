/*
 * Drives a reimbursement detail screen: it loads the detail for the id in the saved navigation
 * arguments and combines it with the loading and error state into cells, exposed as LiveData. A
 * load starts at creation and again on each Load event, and switchMap drops an older load when a
 * newer one starts. Document clicks are paired with the latest loaded detail to track the click
 * and open a document preview.
 */
package app.reimbursement.history

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import app.reimbursement.history.event.ReimbursementDetailUiEvent.DocumentClick
import app.reimbursement.history.event.ReimbursementDetailUiEvent.Load
import app.reimbursement.history.event.ReimbursementDetailUiEvent.Retry
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementDetail
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.preview.model.DocPreviewAction
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import rx.extensions.RxOperators
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import tracking.DetailTracker
import usecase.HistoryDetailPageUseCase
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers

class ReimbursementHistoryDetailViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: ReimbursementHistoryDetailCells,
    private val historyDetailPageUseCase: HistoryDetailPageUseCase,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val tracker: DetailTracker,
) : StateViewModel() {

    private val navArgs = ReimbursementHistoryDetailFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Lazy so that the stream below is initialised before first access; NONE adds no locking, so
     * it is read from one thread.
     */
    val pageLiveData by lazy(LazyThreadSafetyMode.NONE) { pageStateStream.toLiveData() }

    /**
     * Replays the latest detail to both the page stream and the click handler, and connects on the
     * first subscriber with its connection held in disposables. After an error, retryWhen
     * resubscribes on a Retry event, which re-emits the starting Load and reloads at once.
     */
    private val resultStream = uiEventStream.events
        .filter { it is Load }
        .startWithItem(Load)
        .switchMap { historyDetailPageUseCase(navArgs.reimbursementId) }
        .observeOn(Schedulers.computation())
        .doOnNext { tracker.trackDetailViewed(it) }
        .reportLoadingState(1 shl 2, errorMessageMapper = errorMessageMapper)
        // Loading is retried once a retry event arrives.
        .retryWhen { errors -> errors.flatMap { uiEventStream.events.filter { it is Retry } } }
        .replay(1).autoConnect(1, RxOperators.disposableConsumer(disposables))

    /**
     * The empty optional lets a page be built before any detail arrives, and distinctUntilChanged
     * skips equal page lists.
     */
    private val pageStateStream = Observable
        .combineLatest(
            resultStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            ::buildPages
        )
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1).autoConnect(1, RxOperators.disposableConsumer(disposables))

    init {
        // withLatestFrom subscribes to resultStream here, which connects it and starts the first
        // load when the view model is created.
        subscribeEvents()
    }

    /**
     * An error wins over everything; otherwise a missing detail or a running load shows only a
     * loader.
     */
    private fun buildPages(reimbursementHistoryDetailPageOptional: Optional<ReimbursementDetail>, state: SubmitUiModel) =
        pageBuilder.build {
            // True during a reload even when an older detail is present, so a reload shows the
            // loader again.
            val noResult = state.isLoading || reimbursementHistoryDetailPageOptional.isAbsent()

            when {
                state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
                noResult -> loaderCell()
                else -> {
                    // Present here, because noResult is false.
                    val detail = reimbursementHistoryDetailPageOptional.get()
                    createStatusCell(detail.status)
                    createTitleCell(detail)
                    blocInfoSection { detail.blocInfo?.let { (this as ReimbursementHistoryDetailCells.ReimbursementCellFactory).blocInfoCell(it) } }
                    // Each document cell gets its index and the total, e.g. index 0 of 3.
                    detail.documents.forEachIndexed { id, doc ->
                        createDocumentCell(doc, detail.documents.size, id)
                    }
                }
            }
        }

    private fun subscribeEvents() {
        // Clicks before any detail has loaded are dropped by withLatestFrom, and a second click
        // within 500 ms of the first is ignored.
        uiEventStream.events
            .filter { it is DocumentClick }
            .map { it as DocumentClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(resultStream)
            .subscribeBy { (uiEvent, detail) ->
                tracker.trackDocumentCtaClicked(uiEvent.document.id, detail.documents)
                // The preview opens for the clicked document with a download action.
                val request = deepLinkFactory.newDocumentPreviewDeepLink(
                    uiEvent.document.id,
                    files = listOf(DocPreviewAction.Download())
                )
                navigationStream.postDeepLinkRequest(request)
            }
            .addTo(disposables)

        // Throttled document clicks, subscribed without a handler.
        uiEventStream.events
            .filter { it is DocumentClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event -> }
            .addTo(disposables)
    }
}
