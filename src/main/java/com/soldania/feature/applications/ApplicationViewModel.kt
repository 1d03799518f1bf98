/*
 * Turns UI events into a three-tab list of job applications. Refresh events, plus one at start,
 * load a page from the mission data source, split it into a per-tab map, track the counts and keep
 * the latest map for later subscribers. Tab selections are kept the same way, and both are
 * combined with the loading state to rebuild cells through the cell factory's builder.
 * subscribeEvents, started from init, turns toggles into refreshes and clicks into tracking and
 * deep links. Every subscription is added to disposables.
 */
package com.soldania.feature.applications

import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferListPage
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.MissionTracker
import com.soldania.feature.applications.ApplicationCellFactory.ApplicationCellBuilder
import events.ApplicationEvent.OfferClick
import events.ApplicationEvent.Refresh
import events.ApplicationEvent.Retry
import events.ApplicationEvent.SecondaryClick
import events.ApplicationEvent.TabSelected
import events.ApplicationEvent.TabToggle
import app.extensions.toLiveData
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.jvm.optionals.getOrNull
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import app.jalvevex.events.EventRelay
import datasource.MissionDataSource
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import common.state.reporting.StateUpdate
import com.soldania.core.data.model.mission.job.JobOfferListApplicationPage

/**
 * Feature ViewModel for application list screen.
 *
 * Handles UI and page section event observation, page transform to feature specific UI model,
 * request a new page when updates occurs.
 *
 * @see pageStream
 * @see uiEventStream
 * @see disposables
 */
@Suppress("TooManyFunctions")
class ApplicationViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: ApplicationCellFactory,
    private val missionDataSource: MissionDataSource,
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val missionTracker: MissionTracker,
) : StateViewModel() {

    /**
     * One relay serves the whole screen: each stream below filters its events, and subscribeEvents
     * posts Refresh back into it.
     */
    val uiEventStream = uiEventStreamFactory.create()

    @Suppress("RedundantVisibilityModifier")
    public val pageLiveData by lazy(LazyThreadSafetyMode.NONE) {
        // Being lazy, this reaches the stateStream property only on first access, after the
        // constructor has initialised the property declared further down; NONE means no locking,
        // so access stays on one thread.
        stateStream
            .toLiveData()
    }

    /**
     * switchMap drops a load still in flight when a newer Refresh arrives, and a state update is
     * submitted before each load.
     */
    private val pageStream: Observable<Map<Tab, JobOfferListPage>> = uiEventStream.events
        .filter { it is Refresh }
        .map { it as Refresh }
        // Trigger first refresh
        .startWithItem(Refresh)
        .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(8), true)) }
        // Load page when refresh has been tapped
        .switchMap {
            // An emission of another type fails the stream, and that error takes the same retry
            // path as a load error.
            missionDataSource.getJobOfferApplications().cast(JobOfferListApplicationPage::class.java)
        }
        .map { page ->
            mapOf(
                Tab.TO_BE_COMPLETED to page.toBeCompleted,
                Tab.APPLIED to page.applied,
                Tab.CLOSED to page.closed,
            )
        }
        .doOnNext { trackTabCounts(it) }
        .observeOn(AndroidSchedulers.mainThread())
        .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
        .retryWhen { error ->
            error.flatMap {
                // After an error, the chain waits for the next Retry event and then resubscribes
                // upstream, which replays the starting Refresh, so loading restarts at once.
                uiEventStream.events.filter { event -> event is Retry }
            }
        }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * The event index must be 0 to 2, the Tab ordinal order, which also feeds addSegmentedControl.
     */
    private val tabStream: Observable<Tab> = uiEventStream.events
        .filter { it is TabSelected }
        .map { it as TabSelected }
        .map { Tab.entries[it.index] }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Emit every time page, state or segmented control selection is changed.
     */
    private val stateStream = Observable.combineLatest(
        pageStream.mapToOptional().startWithEmptyOptional(),
        tabStream.mapToOptional().startWithEmptyOptional(),
        stateStream(),
    ) { page, tab, state ->
        val isLoading = state.isLoading || page.isAbsent()

        // The screen counts as loading until a first page arrives, even if the reported state is
        // not loading. Identical results are dropped downstream.
        pageBuilder.build {

            // Without a selection, default to the first tab that has content
            val firstFilledTab = page.getOrNull()?.entries
                ?.firstOrNull { it.value.sections.isNotEmpty() }
                ?.key
                ?: Tab.TO_BE_COMPLETED
            // mapOf keeps insertion order, so the first tab with sections wins. If only APPLIED
            // and CLOSED have sections, APPLIED is chosen; with no sections anywhere,
            // TO_BE_COMPLETED.
            val selectedTab = tab.getOrNull() ?: firstFilledTab
            // Passing the ordinal keeps the control in step with the TabSelected index.
            addSegmentedControl(selectedTab.ordinal)

            // A loading error takes precedence over the loader.
            when {
                state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
                isLoading -> loaderCell()
                else -> {
                    // Track tab selected
                    trackTabSelected(selectedTab)
                    // Get current page to load
                    val currentPage = page.get()[selectedTab]
                    // Tracking runs on every content rebuild, not only when the tab changes.
                    addSections(
                        page = currentPage,
                        toBeCompleted = selectedTab == Tab.TO_BE_COMPLETED,
                    )
                }
            }
        }
    }
        .subscribeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * init comes after the property initialisers, so the relay exists before subscribeEvents
     * subscribes to it.
     */
    init {
        subscribeEvents()
    }

    private fun ApplicationCellBuilder.addSections(
        page: JobOfferListPage?,
        toBeCompleted: Boolean,
    ) {
        // A missing page or one with no sections shows the discard dialog instead of cards.
        if (page != null && page.sections.isNotEmpty()) {
            page.sections.forEachIndexed { index, section ->
                addSection(section.title, index) {
                    for ((contentIndex, applicationItem) in section.content.withIndex()) {
                        val relevancy = applicationItem.relevancy
                        // A relevancy card appears only on the to-be-completed tab when relevancy
                        // is set. Card indexes restart at 0 in each section.
                        if (toBeCompleted && relevancy != null) {
                            addToBeCompletedCard(applicationItem, relevancy, contentIndex)
                        } else {
                            addJobOfferCard(applicationItem, contentIndex)
                        }
                    }
                }
            }
        } else {
            showDiscardDialog()
        }
    }

    private fun openOffer(jobOffer: JobOffer) {
        // The offer id is sent with a fixed source tag.
        deepLinkFactory
            .buildJobOfferLink(jobOffer.id, "FROM_APPLICATION_LIST")
            .let(navigationStream::postDeepLinkRequest)
    }

    /**
     * Track the count of each tab when loading
     */
    private fun trackTabCounts(page: Map<Tab, JobOfferListPage?>) {
        // Counts sum items over all sections; a tab with no page counts 0. Sections of 2 and 3
        // items give 5.
        val toBeCompletedCount = page[Tab.TO_BE_COMPLETED]?.sections
            ?.flatMap { it.content }?.size ?: 0
        val appliedCount = page[Tab.APPLIED]?.sections?.flatMap { it.content }?.size ?: 0
        val closedCount = page[Tab.CLOSED]?.sections?.flatMap { it.content }?.size ?: 0

        // Arguments go applied, closed, then to-be-completed, unlike the Tab order.
        missionTracker.trackMissionCount(
            appliedCount,
            closedCount,
            toBeCompletedCount,
        )
    }

    /**
     * Track which tab is selected
     */
    private fun trackTabSelected(tab: Tab) {
        // The when is exhaustive, so a new Tab entry must get a tracker type here.
        val tabType = when (tab) {
            Tab.APPLIED -> MissionTracker.TabType.APPLIED
            Tab.CLOSED -> MissionTracker.TabType.CLOSED
            Tab.TO_BE_COMPLETED -> MissionTracker.TabType.TO_BE_COMPLETED
        }
        missionTracker.trackMissionTab(tabType)
    }

    /**
     * Subscribe to ui events of job offer cards
     */
    private fun subscribeEvents() {
        val tabToggleOffStream = uiEventStream.events
            .filter { it is TabToggle && !it.isOn }

        val tabToggleOnStream = uiEventStream.events
            .filter { it is TabToggle && it.isOn }

        // Toggle-on events are throttled to one per 500 ms and ignored until a toggle-off has been
        // seen. An initial "on" therefore adds nothing to the start-up load.
        tabToggleOnStream
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .skipUntil(tabToggleOffStream)
            .subscribeBy {
                uiEventStream.postEvent(Refresh)
            }
            .addTo(disposables)

        // Repeat clicks within 500 ms of the first are dropped. The inner type check gives the
        // smart cast to OfferClick.
        uiEventStream.events
            .filter { it is OfferClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is OfferClick) {
                    val clickedOffer = event.offer
                    // Without relevancy, both action counts reach the tracker as null.
                    val totalActions = event.offer.relevancy?.totalAction
                    val actionsToPerform = event.offer.relevancy?.actionToPerform
                    missionTracker.trackMissionStatus(
                        clickedOffer.id,
                        clickedOffer.status,
                        totalActions,
                        actionsToPerform,
                    )
                    openOffer(event.offer)
                }
            }.addTo(disposables)

        uiEventStream.events
            .filter { it is SecondaryClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is SecondaryClick) {
                    // The close is tracked before navigating to the feed.
                    missionTracker.trackMissionClose()
                    deepLinkFactory
                        .newFeedDeepLink()
                        .let(navigationStream::postDeepLinkRequest)
                }
            }.addTo(disposables)
    }

    companion object {
        /**
         * Declaration order sets the ordinals used by Tab.entries lookups and the segmented
         * control.
         */
        @Suppress("EnumEntryName")
        private enum class Tab {
            TO_BE_COMPLETED,
            APPLIED,
            CLOSED
        }
    }
}
