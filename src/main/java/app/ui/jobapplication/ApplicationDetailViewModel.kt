package app.ui.jobapplication

import androidx.lifecycle.SavedStateHandle
import app.job.application.EvsaViaDetailEvent
import com.soldania.core.data.model.mission.job.detail.EvsaViaDetailPage
import com.soldania.feature.analytics.feature.MissionTracker
import com.soldania.uikit.model.cell.card.TimelineType
import app.jalvevex.events.EventRelay
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import kotlin.LazyThreadSafetyMode
import app.extensions.toLiveData
import mission.MissionDataSource
import rxextensions.consumer
import rxextensions.isAbsent
import rxextensions.mapToOptional
import rxextensions.startWithEmptyOptional
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel

class ApplicationDetailViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper,
    savedStateHandle: SavedStateHandle,
    private val missionDataSource: MissionDataSource,
    private val pageBuilder: ApplicationDetailController,
    private val uiEventHelper: JobOfferDetailPresenter,
    private val missionTracker: MissionTracker,
) : StateViewModel() {

    val uiEventStream = uiEventStreamFactory.create()

    private val navArgs = JobApplicationDetailArgs.factory.create(savedStateHandle)

    private val refreshes = uiEventStream.events
        .filter { it is EvsaViaDetailEvent.Refresh }
        .map { it as EvsaViaDetailEvent.Refresh }

    /**
     * The initial Refresh triggers the first load. switchMap drops an in-flight load when a newer
     * refresh arrives.
     */
    private val loadedPages = refreshes
        .startWithItem(EvsaViaDetailEvent.Refresh)
        .doOnNext { postState(StateUpdate(SubmitUiModel(8), blocking = true)) }
        .switchMap { missionDataSource.loadEvsaViaDetail(navArgs.jobOfferId) }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { missionTracker.trackApplicationDetailPage(page = it) }

    private val reportedPages = loadedPages.reportContentLoadingState(
        12,
        errorMessageMapper = errorMessageMapper,
    )

    // After an error, loading starts again once the user asks for a retry
    private val retriedPages = reportedPages
        .retryWhen { retry ->
            retry.flatMap {
                uiEventStream.events.filter { event -> event is EvsaViaDetailEvent.RetryLoadClick }
            }
        }

    /**
     * Shared so that every consumer reuses one load. The latest page is replayed to late
     * subscribers, and the connection is handed to disposables.
     */
    private val pages = retriedPages
        .replay(1)
        .autoConnect(1, disposables.consumer())

    private val items = Observable.combineLatest(
        pages.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        ::buildItems,
    )
        .subscribeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposables.consumer())

    /**
     * NONE adds no locking, so these properties must only be read from one thread.
     */
    val pageLiveData by lazy(LazyThreadSafetyMode.NONE) { pages.map { it.title }.toLiveData() }

    val ctaLiveData by lazy(LazyThreadSafetyMode.NONE) {
        stateStream()
            .map { state ->
                if (!state.hasContentNotFound() && !state.hasContentLoadingError() && state.isCtaVisible()) {
                    Optional.of(pageBuilder.buildCell {
                        createStickyCta(
                            enable = state.isCtaEnabled() && !state.isSending(),
                            showLoading = state.isSending(),
                        )
                    })
                } else Optional.empty()
            }
            .toLiveData()
    }

    val itemsLiveData by lazy(LazyThreadSafetyMode.NONE) { items.toLiveData() }

    private fun buildItems(
        page: Optional<EvsaViaDetailPage>,
        state: SubmitUiModel,
    ) = (state.isLoading() || page.isAbsent()).let { showLoading ->
        pageBuilder.build { buildPageItems(state, showLoading, page) }
    }

    private fun ApplicationDetailController.ApplicationDetailSectionBuilder.buildPageItems(
        state: SubmitUiModel,
        showLoading: Boolean,
        page: Optional<EvsaViaDetailPage>,
    ) {
        when {
            // The error is checked first, so it is shown even though no page was loaded.
            state.hasContentLoadingError() -> addError(errorMessage = state.errorMessage)
            showLoading -> addCellLoading()
            else -> {
                // Indices of all details flattened across sections, so the timeline starts at the
                // first detail of the first section and ends at the last detail of the last
                // section. With a single detail, first and last are both 0 and Start wins.
                val rangeWhenTimelineShouldBeShown = page.get().sections
                    .flatMap { it.sectionContent }
                    .indices

                // Position of the current detail across all sections
                var index = 0

                for (section in page.get().sections) {
                    addSectionCell(section) {
                        section.sectionContent.forEach {
                            createApplicationDetailCell(
                                data = it,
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
        uiEventHelper.bindUiEvents(uiEventStream)
        uiEventHelper.start(uiEventStream, navArgs.jobOfferId, navArgs.originSectionId)
    }

    override fun onCleared() {
        uiEventHelper.dispose()
        super.onCleared()
    }
}
