/*
 * Drives the mission home screen by turning screen events and app refresh events into a page of
 * rows, and screen taps into tracking calls and navigation. The screen's Refresh events (plus one
 * at start) load badges and page sections into one shared, replayed page stream. That stream is
 * combined with the loading state from stateStream() to build the rows exposed as uiState. Tap
 * events are read from the same event sink, paired with the latest badge count from the page
 * stream, tracked, and turned into deep links or dialogs. All subscriptions are added to
 * disposables, so they are released together with the ViewModel.
 */
package mission.home

import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import com.soldania.core.data.model.document.DocCaptureInstruction
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.mission.MissionHome
import com.soldania.core.data.model.mission.MissionHomePage
import com.soldania.core.data.model.system.badges.MissionBadges
import com.soldania.core.data.model.worker.WorkerConsentType
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.CoreCommonTracker
import com.soldania.feature.analytics.feature.MissionTracker
import com.soldania.feature.analytics.feature.MissionTracker.MissionHomeType
import com.soldania.feature.mission.home.android.dialog.FaceMatchContactSuccessDialog
import com.soldania.feature.mission.home.android.dialog.FaceMatchRetryDialog
import datasource.SystemDataSource
import text.TextSource
import document.DocumentCaptureAction as PickDocumentUseCase
import domain.MissionHomePageUseCase
import format.LoggedMapper
import app.jalvevex.events.EventRelay as EventSink
import eventstream.MissionRefreshEvent
import headsup.HeadsUpStream
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.extensions.toLiveData
import rx.extensions.bufferBetween
import rx.extensions.disposeWith as disposeOnClear
import rx.extensions.isAbsent
import rx.extensions.mapToOptional as mapOptional
import rx.extensions.startWithEmptyOptional
import app.resources.StringRes as Strings
import uievent.MissionHomeEvent
import mission.home.MissionHomeSection2 as MissionHomePageBuilder
import usecase.invoke
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import java.util.Optional
import timber.log.Timber

/**
 * Takes every collaborator through its constructor; uiEventStreamFactory, errorMessageMapper and
 * faceMatchContactSuccessDialog are used only while the ViewModel is built, so they get no field.
 */
class MissionHomeViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventSink.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    appEventStream: EventSink,
    systemDataSource: SystemDataSource,
    pageBuilder: MissionHomePageBuilder,
    navigationStream: NavigationStream,
    deepLinkFactory: DeepLinkFactory,
    tracker: MissionTracker,
    getMissionHomePageUseCase: MissionHomePageUseCase,
    coreCommonTracker: CoreCommonTracker,
    textSource: TextSource,
    pickDocumentUseCase: PickDocumentUseCase,
    headsUpStream: HeadsUpStream,
    faceMatchRetryDialog: FaceMatchRetryDialog,
    faceMatchContactSuccessDialog: FaceMatchContactSuccessDialog,
) : StateViewModel() {

    /**
     * Keeps the constructor arguments that later methods need after construction.
     */
    private val appEvents = appEventStream
    private val systemDataSource = systemDataSource
    private val pageBuilder = pageBuilder
    private val navigationStream = navigationStream
    private val deepLinkFactory = deepLinkFactory
    private val tracker = tracker
    private val missionHomePageUseCase = getMissionHomePageUseCase
    private val coreCommonTracker = coreCommonTracker
    private val textSource = textSource
    private val pickDocumentUseCase = pickDocumentUseCase
    private val headsUpStream = headsUpStream
    private val faceMatchRetryDialog = faceMatchRetryDialog

    /**
     * Read once from the navigation arguments when the ViewModel is built, so the success dialog
     * in init is posted at most once per ViewModel instance.
     */
    private val showContactSuccess: Boolean =
        MissionHomeFragmentArgs.fromSavedStateHandle(savedStateHandle).showFaceMatchContactSuccessDialog

    /**
     * Event emitted by the current screen, these are mainly related to "user actions".
     * User Actions are section or element opening.
     */
    private val uiEvents: EventSink = uiEventStreamFactory.create()

    /**
     * Page Data Stream
     * Observe a stream of page of sections of mission home items and respective badge which is used to display mission home page
     */
    private val missionHomePage = uiEvents.events
        .filter { it is MissionHomeEvent.Refresh }
        .startWithItem(MissionHomeEvent.Refresh)
        .switchMap {
            // get the badges, falling back to empty badges on error
            systemDataSource.getMissionBadges()
                .onErrorReturnItem(MissionBadges())
        }
        .switchMap { badges ->
            // get sections and pair them with the badges
            missionHomePageUseCase.invoke()
                .map { it to badges }
        }
        .doOnNext {
            // track the loaded page
            tracker.trackMissionHomePage(it.first)
        }
        .observeOn(Schedulers.computation())
        .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        .let { pages ->
            // after an error, reload once the screen emits a retry event
            val retryEvents = uiEvents.events
            // retryWhen resubscribes to the whole chain above, including startWithItem. For
            // example, if the use case fails, the chain waits for the next Retry event and then
            // loads badges and sections again at once, without needing a new Refresh. The Retry
            // filter is inside flatMap, so each error waits for its own Retry.
            pages.retryWhen { errors ->
                errors.flatMap { retryEvents.filter { it is MissionHomeEvent.Retry } }
            }
        }
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposeOnClear(disposables))

    /**
     * Sections
     * Observe merged data from UI State and Page Data Stream, which result into Sections
     */
    private val sections = Observable.combineLatest(
        missionHomePage
            .mapOptional()
            .startWithEmptyOptional(),
        stateStream(),
        BiFunction(::buildSections)
    )
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposeOnClear(disposables))

    // ---------------------------- INITIALIZATION ----------------------------

    init {
        // Must run after the stream properties above are initialised, because both observers read
        // uiEvents and observeNavigationEvents subscribes to missionHomePage. That first
        // subscriber is what makes autoConnect start the first page load.
        observeRefreshRequests()
        observeNavigationEvents()
        if (showContactSuccess) {
            // Posted from init, so the dialog request is sent while the ViewModel is being built,
            // before any screen event.
            navigationStream.postEvent(NavigationEvent.dialog(faceMatchContactSuccessDialog))
        }
    }

    // ---------------------------- EXPOSED STREAMS ----------------------------

    /**
     * Sections of the page, exposed to the UI
     */
    val uiState by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy mode does no locking, so the first read must not race between threads. Reading
        // it is what first subscribes to sections and so starts the combineLatest.
        sections.toLiveData()
    }


    /**
     * The screen posts its events into this same sink. The page stream, the refresh observer and
     * the navigation observers all read from it, and Refresh events posted by onRefreshRequested
     * also go through it.
     */
    fun getUiEvents(): EventSink = uiEvents

    private fun startDocumentCapture() {
        // Builds the capture config for a front-camera oval face capture, with two on-screen
        // instructions and the IZI_CHECK consent type; the flags are passed as they stand.
        val docMethod = DocumentPickerMethod.fromFlags(true, false)
        val docCaptureConfig = DocCaptureCameraConfig(
            DocCaptureCameraConfig.CameraSide.FRONT,
            DocCaptureCameraConfig.OverlayType.OVAL,
            textSource.getString(Strings.faceCaptureTitle),
            listOf(
                DocCaptureInstruction.InstructionType.LIGHTNING,
                DocCaptureInstruction.InstructionType.FACE_VISIBLE
            ),
            true,
            WorkerConsentType.IZI_CHECK,
        )
        // Each value the use case emits is treated as a document deep link and navigated to. Any
        // error is shown through headsUpStream instead of breaking the ViewModel. The subscription
        // lives in disposables, so an unfinished capture is dropped when the ViewModel is cleared.
        pickDocumentUseCase(
            PickDocumentUseCase.Params(
                docMethod,
                docCaptureConfig,
            )
        )
            .subscribeBy(
                onError = headsUpStream::showError,
                onNext = {
                    navigateToDeepLink(it)
                })
            .addTo(disposables)
    }

    private fun navigateToDeepLink(deepLink: String) {
        // Wraps the raw link from the capture flow into a document link before it is posted to the
        // navigation stream.
        val deepLinkRequest = deepLinkFactory.buildDocumentLink(deepLink)
        navigationStream.postDeepLinkRequest(deepLinkRequest)
    }
    // ---------------------------- BUILDERS ----------------------------

    /**
     * Build Content of the whole page from its loading state and, once loaded, its sections and badges.
     * @param missionHomePageOptional: Combined data of sections and respective badge.
     * @param state: Loading state of the whole page
     */
    private fun buildSections(
        missionHomePageOptional: Optional<Pair<MissionHomePage, MissionBadges>>,
        state: SubmitUiModel,
    ) = pageBuilder.build {
        // Until the page stream has emitted, the Optional is empty (see startWithEmptyOptional),
        // so the placeholder shows even when the state reports no full-page loading.
        val loading = state.isFullPageLoading || missionHomePageOptional.isAbsent()
        // A loading error is checked first, so it wins over the loading and data branches even if
        // a page was emitted earlier.
        if (state.hasContentLoadingError) { // error section
            createMessageState(state.contentLoadingErrorMessage)
        } else if (loading) {
            // dummy
            createCtaDummy()
        } else {
            // The page counts as empty only if every section has empty content. For example, two
            // sections with zero items each lead to the notice row, but one item in any section
            // leads to the full page.
            val hasData = missionHomePageOptional.get().first.sections.any { it.sectionContent.isNotEmpty() }
            // buildSections runs on each combineLatest emission, so the empty state is tracked
            // again each time the state or page changes while the page stays empty.
            if (!hasData) {
                coreCommonTracker.trackEmptyStateView(CoreCommonTracker.EmptyStatePage.MISSION)
                // display, if no data
                addNoticeRow()
            } else {
                // The Optional is known to be present here, because the loading branch would have
                // caught an absent one.
                val (page, badges) = missionHomePageOptional.get()
                page.blocInfo?.let {
                    // The section block's receiver is cast to Rows so that the Rows extension
                    // below can be called; the cast fails if the builder passes another receiver
                    // type.
                    blocInfoSection { (this as MissionHomePageBuilder.Rows).buildBlocInfoSection(it) }
                }
                missionHomeSection {
                    buildMissionHomeSections(
                        page,
                        badges
                    )
                }
            }
        }
    }

    /**
     * Display Bloc info
     */
    private fun MissionHomePageBuilder.Rows.buildBlocInfoSection(blocInfo: DSBlocInfo) {
        // Adds one bloc info cell, placed in its own section ahead of the mission home sections.
        blocInfoCell(blocInfo)
    }

    /**
     * Display dynamic mission home items
     */
    private fun MissionHomePageBuilder.Rows.buildMissionHomeSections(
        page: MissionHomePage,
        badges: MissionBadges
    ) {
        // Flattens every section into one sequence, so the items are added in section order and
        // then item order, all in the single missionHomeSection.
        page.sections.flatMap {
            it.sectionContent
        }.forEach {
            // Each item id picks its row builder. SEARCH, APPLICATION, MY_MISSION and ABSENCE_LATE
            // get their matching badge count, while SAVED_SEARCH and FACE_MATCH get none.
            when (it.id) {
                MissionHome.MissionHomeId.SEARCH -> addMissionDetails(it, badges.search)
                MissionHome.MissionHomeId.SAVED_SEARCH -> addMissionSummary(it)
                MissionHome.MissionHomeId.APPLICATION -> addMissionLocation(it, badges.myApplication)
                MissionHome.MissionHomeId.MY_MISSION -> addMissionSalary(it, badges.myMission)
                MissionHome.MissionHomeId.ABSENCE_LATE -> addMissionCard(it, badges.absenceLate)
                MissionHome.MissionHomeId.FACE_MATCH -> addMissionStatus(it)
            }
        }
    }


    // ---------------------------- EVENT HANDLERS ----------------------------

    private fun observeRefreshRequests() {
        // collect app refresh events from an unflagged refresh request until the next flagged one
        val refreshRequests = uiEvents.events
            .filter { it is MissionHomeEvent.RefreshRequest }
            .map { it as MissionHomeEvent.RefreshRequest }

        // Only app-wide MissionRefreshEvent items are buffered; other app events are ignored here.
        val appRefreshEvents = appEvents.events
            .filter { it is MissionRefreshEvent }
        // An unflagged RefreshRequest opens a buffer window, and the next flagged RefreshRequest
        // closes it and emits what was collected.
        val unflaggedRefreshRequests = refreshRequests.filter { !it.flagged }

        // Each closed window yields one list. For example, three MissionRefreshEvent items between
        // an unflagged and a flagged request become one list of size 3, which leads to one page
        // reload.
        appRefreshEvents
            .bufferBetween(unflaggedRefreshRequests) {
                refreshRequests.filter { it.flagged }
            }
            .subscribeBy(onNext = {
                onRefreshRequested(it)
            })
            .addTo(disposables)
    }

    private fun onRefreshRequested(bufferedEvents: List<*>) {
        // An empty window means no app refresh happened in between, so nothing reloads.
        if (bufferedEvents.isNotEmpty()) {
            Timber.w(
                "Mission Home refresh requested %s times",
                bufferedEvents.size
            )
            // Feeds back into missionHomePage, whose switchMap drops any load still running and
            // starts a new one.
            uiEvents.post(MissionHomeEvent.Refresh)
        }
    }

    /**
     * Each tap type has its own subscription. withLatestFrom drops a tap that comes before the
     * page stream has emitted, so tapping before the first load finishes does nothing.
     */
    private fun observeNavigationEvents() {
        // Search ->
        uiEvents.events
            .filter { it is MissionHomeEvent.Search }
            .map { it as MissionHomeEvent.Search }
            .withLatestFrom(
                missionHomePage,
                BiFunction { event: MissionHomeEvent.Search, pageBadge: Pair<MissionHomePage, MissionBadges> ->
                    event.item to pageBadge.second.search
                })
            .subscribeBy(onNext = {
                onSearchItemOpened(it)
            })
            .addTo(disposables)

        // Action Item ->
        uiEvents.events
            .filter { it is MissionHomeEvent.Item }
            .map { it as MissionHomeEvent.Item }
            .subscribeBy(onNext = {
                onPageActionClicked(it)
            })
            .addTo(disposables)

        // Application ->
        uiEvents.events
            .filter { it is MissionHomeEvent.Application }
            .map { it as MissionHomeEvent.Application }
            .withLatestFrom(
                missionHomePage,
                BiFunction { event: MissionHomeEvent.Application, pageBadge: Pair<MissionHomePage, MissionBadges> ->
                    event.item to pageBadge.second.myApplication
                })
            .subscribeBy(onNext = {
                onApplicationItemOpened(it)
            })
            .addTo(disposables)

        // MyMission ->
        uiEvents.events
            .filter { it is MissionHomeEvent.MyMission }
            .map { it as MissionHomeEvent.MyMission }
            .withLatestFrom(
                missionHomePage,
                BiFunction { event: MissionHomeEvent.MyMission, pageBadge: Pair<MissionHomePage, MissionBadges> ->
                    event.item to pageBadge.second.myMission
                })
            .subscribeBy(onNext = {
                onMyMissionItemOpened(it)
            })
            .addTo(disposables)
        // Absence Late ->
        uiEvents.events
            .filter { it is MissionHomeEvent.Absence }
            .map { it as MissionHomeEvent.Absence }
            .withLatestFrom(
                missionHomePage,
                BiFunction { event: MissionHomeEvent.Absence, pageBadge: Pair<MissionHomePage, MissionBadges> ->
                    event.item to pageBadge.second.absenceLate
                })
            .subscribeBy(onNext = {
                onAbsenceLateItemOpened(it)
            })
            .addTo(disposables)

        // Face Match ->
        uiEvents.events
            .filter { it is MissionHomeEvent.Status }
            .map { it as MissionHomeEvent.Status }
            .subscribeBy(onNext = {
                onStatusClicked(it)
            })
            .addTo(disposables)
    }

    /**
     * The badge count was taken from the latest loaded page when the tap arrived, not from the
     * page at render time.
     */
    private fun onSearchItemOpened(eventBadge: Pair<MissionHome, Int>) {
        val (item, badgeCount) = eventBadge

        tracker.trackMissionHomeClick(item.id.toTrackerHomeType(), item.status, badgeCount)
        navigationStream.postDeepLinkRequest(deepLinkFactory.newMissionSearchDeepLink())
    }

    /**
     * Item taps are tracked without a badge count and always open the same deep link, whatever the
     * item's id.
     */
    private fun onPageActionClicked(event: MissionHomeEvent.Item) {
        tracker.trackMissionHomeClick(event.item.id.toTrackerHomeType(), event.item.status)
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildEmptyList())
    }

    /**
     * Pairs the application badge count with the click for tracking, then opens the deep link
     * built by buildMyMission.
     */
    private fun onApplicationItemOpened(eventBadge: Pair<MissionHome, Int>) {
        val (item, badgeCount) = eventBadge
        tracker.trackMissionHomeClick(item.id.toTrackerHomeType(), item.status, badgeCount)
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildMyMission())
    }

    /**
     * Pairs the my-mission badge count with the click for tracking, then opens the deep link built
     * by buildPayslipList.
     */
    private fun onMyMissionItemOpened(eventBadge: Pair<MissionHome, Int>) {
        val (item, badgeCount) = eventBadge
        tracker.trackMissionHomeClick(item.id.toTrackerHomeType(), item.status, badgeCount)
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildPayslipList())
    }

    /**
     * Pairs the absence-late badge count with the click for tracking before navigating.
     */
    private fun onAbsenceLateItemOpened(eventBadge: Pair<MissionHome, Int>) {
        val (item, badgeCount) = eventBadge
        tracker.trackMissionHomeClick(item.id.toTrackerHomeType(), item.status, badgeCount)
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildAbsenceLateLink())
    }

    private fun onStatusClicked(event: MissionHomeEvent.Status) {
        tracker.trackMissionHomeClick(event.item.id.toTrackerHomeType(), event.item.status)
        // Only the OK status starts face capture; every other status opens the retry dialog
        // instead.
        if (event.item.status == MissionHome.MissionHomeStatus.OK) {
            startDocumentCapture()
        } else {
            navigationStream.postEvent(NavigationEvent.dialog(faceMatchRetryDialog))
        }
    }

    // ---------------------------- FILTERS AND MAPPERS ----------------------------

    /**
     * Mappers
     */

    private fun MissionHome.MissionHomeId.toTrackerHomeType() = when (this) {
        // Maps each page id one-to-one to its tracker type. APPLICATION is the only entry whose
        // tracker name differs (MY_APPLICATION), and the when has no else branch, so each new id
        // needs its own entry here.
        MissionHome.MissionHomeId.SEARCH -> MissionHomeType.SEARCH
        MissionHome.MissionHomeId.SAVED_SEARCH -> MissionHomeType.SAVED_SEARCH
        MissionHome.MissionHomeId.APPLICATION -> MissionHomeType.MY_APPLICATION
        MissionHome.MissionHomeId.MY_MISSION -> MissionHomeType.MY_MISSION
        MissionHome.MissionHomeId.ABSENCE_LATE -> MissionHomeType.ABSENCE_LATE
        MissionHome.MissionHomeId.FACE_MATCH -> MissionHomeType.FACE_MATCH
    }

}
