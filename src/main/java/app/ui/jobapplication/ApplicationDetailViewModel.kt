/*
 * Loads the job application detail for the job offer id in the navigation arguments and turns it
 * into list items, a page title and an optional sticky call to action. Refresh events from the
 * event relay, plus one initial refresh, trigger a load from the data source. Results pass through
 * reportLoadingState with the error mapper. After a failure, the chain resubscribes on a retry
 * click. The latest page is replayed and combined with the state stream so the items rebuild
 * whenever either changes.
 */
package app.ui.jobapplication

import androidx.lifecycle.SavedStateHandle
import app.job.application.JobApplicationDetailEvent
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailPage
import com.soldania.feature.analytics.feature.MissionTracker
import com.soldania.uikit.model.cell.card.TimelineType
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import app.jalvevex.events.EventRelay
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import kotlin.LazyThreadSafetyMode
import app.extensions.toLiveData
import datasource.MissionDataSource
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel

class ApplicationDetailViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    savedStateHandle: SavedStateHandle,
    private val missionDataSource: MissionDataSource,
    private val pageBuilder: ApplicationDetailController,
    private val uiEventHelper: JobOfferDetailPresenter,
    private val missionTracker: MissionTracker,
) : StateViewModel() {

    val uiEventStream = uiEventStreamFactory.create()

    private val navArgs = ApplicationDetailFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private val refreshes = uiEventStream.events
        .filter { it is JobApplicationDetailEvent.Refresh }
        .map { it as JobApplicationDetailEvent.Refresh }

    /**
     * startWithItem starts one load as soon as the chain is subscribed, without waiting for a user
     * refresh. switchMap drops a load still in flight when a newer refresh arrives. Tracking runs
     * on the main thread once for each delivered page.
     */
    private val loadedPages = refreshes
        .startWithItem(JobApplicationDetailEvent.Refresh)
        .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(8), true)) }
        .switchMap { missionDataSource.getJobApplicationDetail(navArgs.jobOfferId).cast(JobApplicationDetailPage::class.java) }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { missionTracker.trackApplicationDetailPage(page = it) }

    private val reportedPages = loadedPages.reportLoadingState(
        12,
        errorMessageMapper = errorMessageMapper,
    )

    // After an error, loading starts again once the user asks for a retry
    private val retriedPages = reportedPages
        .retryWhen { retry ->
            retry.flatMap {
                // Each error is mapped to the stream of RetryLoadClick events, so a click
                // resubscribes to reportedPages. Because the chain starts again with its initial
                // Refresh item, a retry reloads immediately.
                uiEventStream.events.filter { event -> event is JobApplicationDetailEvent.RetryLoadClick }
            }
        }

    /**
     * The chain connects on its first subscriber and keeps the latest page for later subscribers
     * such as the title and items streams. The connection is passed to
     * disposableConsumer(disposables).
     */
    private val pages = retriedPages
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * The empty optional lets combineLatest emit before any page arrives, so the loader is built
     * at once. distinctUntilChanged skips item lists equal to the previous one.
     */
    private val items = Observable.combineLatest(
        pages.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        ::buildItems,
    )
        .subscribeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    val pageLiveData by lazy(LazyThreadSafetyMode.NONE) { pages.map { it.title }.toLiveData() }

    val ctaLiveData by lazy(LazyThreadSafetyMode.NONE) {
        stateStream()
            .map { state ->
                if (!state.hasContentNotFound && !state.hasContentLoadingError && state.isCtaVisible) {
                    Optional.of(pageBuilder.buildCell {
                        (this as ApplicationDetailController.ApplicationDetailSectionBuilder).createStickyCta(
                            canCancel = state.isCtaEnabled && !state.isSending,
                            isWithdrawing = state.isSending,
                        )
                    } as StickyCtaStemCell)
                } else Optional.empty()
            }
            .toLiveData()
    }

    val itemsLiveData by lazy(LazyThreadSafetyMode.NONE) { items.toLiveData() }

    private fun buildItems(
        page: Optional<JobApplicationDetailPage>,
        state: SubmitUiModel,
    ) = (state.isLoading || page.isAbsent()).let { showLoading ->
        pageBuilder.build { buildPageItems(state, showLoading, page) }
    }

    private fun ApplicationDetailController.ApplicationDetailSectionBuilder.buildPageItems(
        state: SubmitUiModel,
        showLoading: Boolean,
        page: Optional<JobApplicationDetailPage>,
    ) {
        when {
            // A loading error wins over loading, so the message replaces the loader.
            state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
            showLoading -> loaderCell()
            else -> {
                // Takes the indices over all sections' details flattened. For example, sections
                // holding 2 and 1 details give 0..2, so index 0 is Start, 2 is End and 1 is
                // Middle. A single detail gets Start, since the first branch matches. page.get()
                // is reached only when showLoading is false, which means the page is present.
                val rangeWhenTimelineShouldBeShown = page.get().sections
                    .flatMap { it.sectionContent }
                    .indices

                // Position of the current detail across all sections
                var index = 0

                for (section in page.get().sections) {
                    addSectionCell(section) {
                        section.sectionContent.forEach {
                            createApplicationDetailCell(
                                applicationDetailCell = it,
                                timelineType = when (index) {
                                    rangeWhenTimelineShouldBeShown.first -> TimelineType.Start
                                    rangeWhenTimelineShouldBeShown.last -> TimelineType.End
                                    else -> TimelineType.Middle
                                },
                            )
                            index += 1
                        }
                    }
                }
            }
        }
    }

    init {
        // The init block runs after the property initializers, so uiEventStream and navArgs
        // already exist here.
        uiEventHelper.bindUiEvents(uiEventStream)
        uiEventHelper.start(uiEventStream, navArgs.jobOfferId, navArgs.originSectionId)
    }

    override fun onCleared() {
        // Disposes the presenter before the base class clears its own state.
        uiEventHelper.dispose()
        super.onCleared()
    }
}
