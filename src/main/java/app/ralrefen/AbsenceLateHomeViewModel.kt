/*
 * Drives a two-row absence and late home page. Badge counts are loaded from SystemDataSource,
 * turned into cell models by AbsenceLatePageBuilder and exposed as LiveData, and taps on either
 * row are tracked and turned into deep-link navigation. All control passes through uiEvents:
 * Refresh events restart the badge load, LoadingState events gate refresh requests forwarded from
 * appEventStream, and AbsenceTapped or LateTapped events trigger navigation. badgesStream is the
 * shared state, and the cell list and both tap handlers read its replayed last value. Every
 * subscription made here is added to disposables, so it lives until disposables is disposed.
 */
package app.ralrefen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.ralrefen.event.AbsenceLateUiEvent
import rowcell.CellModel
import app.jalvevex.events.EventRelay
import app.jalvevex.events.ResultEvent
import app.extensions.toLiveData
import datasource.SystemDataSource
import com.soldania.core.data.model.system.badges.AbsenceLateBadges
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.AbsenceLateTracker
import com.soldania.uikit.model.SectionType
import common.state.reporting.SubmitUiModel as PageContentUiModel
import common.state.reporting.StateViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.jvm.optionals.getOrNull
import rx.extensions.bufferBetween
import rx.extensions.disposeWith
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

internal class AbsenceLateHomeViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    private val appEventStream: EventRelay,
    private val systemDataSource: SystemDataSource,
    private val pageBuilder: AbsenceLatePageBuilder,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val tracker: AbsenceLateTracker,
) : StateViewModel() {

    /**
     * A relay created once per view model; uiEventStream exposes this same instance, so events
     * emitted through it reach every filter below.
     */
    private val uiEvents = uiEventStreamFactory.create()

    val uiEventStream: EventRelay
        get() = uiEvents

    /**
     * Badge counts shared by the cell list and both tap handlers. The seeded Refresh sits after
     * observeOn, so the first load is subscribed on the subscribing thread and later refreshes on
     * Schedulers.computation(). replay(1) with autoConnect(1) connects on the first subscriber and keeps the
     * last counts for later ones.
     */
    private val badgesStream: Observable<AbsenceLateBadges> =
        uiEvents.events
            .filter(RefreshEventFilter)
            .observeOn(Schedulers.computation())
            .startWithItem(AbsenceLateUiEvent.Refresh)
            .switchMap {
                // switchMap drops the previous observation on each refresh. An error becomes empty
                // AbsenceLateBadges, so the outer stream never terminates on a failed load.
                systemDataSource
                    .getAbsenceLateBadges()
                    .onErrorReturnItem(AbsenceLateBadges())
            }
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

    /**
     * Lazy, so stateStream() is first called on first access rather than during construction.
     * Badges start as an empty Optional, so combineLatest can emit a list as soon as the state
     * stream emits, before the first badge load finishes. distinctUntilChanged skips a rebuilt
     * list that equals the previous one.
     */
    private val badgeStateStream: Observable<List<CellModel>> by lazy {
        Observable.combineLatest(
            badgesStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            BiFunction { badgesOptional: Optional<AbsenceLateBadges>, state: PageContentUiModel ->
                buildSectionList(badgesOptional, state)
            },
        )
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposeWith(disposables))
    }

    /**
     * Created on first read; LazyThreadSafetyMode.NONE takes no lock, so the first read must not
     * race across threads.
     */
    val badgesLiveData: LiveData<List<CellModel>> by lazy(LazyThreadSafetyMode.NONE) {
        val source = badgeStateStream.toLiveData()
        val initialValue: List<CellModel>? = null
        if (initialValue != null) {
            // seed the value before the stream emits
            MediatorLiveData<List<CellModel>>().apply {
                value = initialValue
                addSource(source) { value = it }
            }
        } else {
            source
        }
    }

    /**
     * Both bindings subscribe during construction. The withLatestFrom in bindMenuTaps subscribes
     * to badgesStream, which connects it through autoConnect(1), so the first badge load starts
     * before anything observes badgesLiveData.
     */
    init {
        tracker.trackClose()
        // listen for refresh requests on the app event stream
        bindRefreshEvents()
        // navigate on menu taps
        bindMenuTaps()
    }

    /**
     * Forwards refresh requests received on the app event stream to the ui event stream,
     * buffering them against the loading state.
     */
    private fun bindRefreshEvents() {
        // LoadingState events from uiEvents, cast after filtering; notLoadingState and the loading
        // filter below split them by isLoading.
        val loadingState = uiEvents.events
            .filter(ViewStateFilter)
            .map(ViewStateMapper)

        // Only ResultEvent instances from the app-wide relay count as refresh requests.
        val refreshEvents = appEventStream.events
            .filter(SystemDataEventFilter)

        val notLoadingState = loadingState.filter(NotLoadingStateFilter)

        // bufferBetween gathers requests into lists, taking notLoadingState as its argument and
        // the loading-state filter as its block. Each non-empty list collapses into one Refresh:
        // three ResultEvents in one list log a count of 3 and emit a single Refresh.
        refreshEvents
            .bufferBetween(notLoadingState) {
                loadingState
                    .filter(LoadingStateFilter)
            }
            .subscribeBy(
                onNext = { requestEvents ->
                    if (requestEvents.isNotEmpty()) {
                        // reload the badges
                        Timber.w(
                            "RalreFenHome refresh requested %s times",
                            requestEvents.size,
                        )
                        // Matches RefreshEventFilter in badgesStream, whose switchMap drops any
                        // load still running and starts a new one.
                        uiEvents.emit(AbsenceLateUiEvent.Refresh)
                    }
                },
            )
            .addTo(disposables)
    }

    /**
     * On menu taps, navigate to the appropriate page.
     */
    private fun bindMenuTaps() {
        // throttleFirst passes a tap and then drops further taps for 500 ms, so taps at 0, 300 and
        // 600 ms open the menu twice, at 0 and 600. withLatestFrom pairs each tap with the latest
        // badges, and a tap that arrives before badgesStream has emitted is dropped.
        uiEvents.events
            .filter(AbsenceTapFilter)
            .map(AbsenceTapMapper)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(badgesStream, AbsenceBadgeCombiner)
            .subscribeBy(
                onNext = ::openAbsenceMenu,
            )
            .addTo(disposables)
        // Same pipeline for the late row, which reads the delay count instead of the absence
        // count.
        uiEvents.events
            .filter(LateTapFilter)
            .map(LateTapMapper)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(badgesStream, LateBadgeCombiner)
            .subscribeBy(
                onNext = ::openLateMenu,
            )
            .addTo(disposables)
    }

    // region CellBuilder

    private fun buildSectionList(
        badgesOptional: Optional<AbsenceLateBadges>,
        state: PageContentUiModel,
    ): List<CellModel> {
        // Null until badgesStream emits, because badgeStateStream is seeded with an empty
        // Optional.
        val badges = badgesOptional.getOrNull()

        return pageBuilder.build {
            buildBadgeSection(
                badges = badges,
                builder = this,
            )
        }
    }

    private fun buildBadgeSection(
        badges: AbsenceLateBadges?,
        builder: AbsenceLatePageBuilder.AbsenceLateSection,
    ) {
        builder.section(
            type = SectionType.RAW,
            header = null,
            buildBlock = {
                fillBadgeRows(badges = badges, builder = this)
            },
        )
    }

    private fun fillBadgeRows(
        badges: AbsenceLateBadges?,
        builder: AbsenceLatePageBuilder.AbsenceLateSection,
    ) {
        // Null badges give 0 on both rows, as before the first load. A failed load yields an empty
        // AbsenceLateBadges rather than null.
        builder.buildAbsenceRow(badgeValue = badges?.absence ?: 0)
        builder.buildDelayRow(badgeValue = badges?.delay ?: 0)
    }

    // endregion

    // region navigation

    private fun openAbsenceMenu(badges: Int) {
        // The current absence count goes to the tracker as index, and then the worker-home deep
        // link is posted.
        tracker.trackMenuClick(menuId = AbsenceLateTracker.MenuId.ABSENCE, index = badges)

        val deepLink = deepLinkFactory.buildWorkerHome()
        navigationStream.postDeepLinkRequest(deepLink)
    }

    private fun openLateMenu(badges: Int) {
        // Like openAbsenceMenu, but tracked with MenuId.LATE and the delay count, and it posts the
        // visit-list deep link.
        tracker.trackMenuClick(menuId = AbsenceLateTracker.MenuId.LATE, index = badges)

        val deepLink = deepLinkFactory.buildVisitList()
        navigationStream.postDeepLinkRequest(deepLink)
    }

    // endregion

    // region private types and helpers

    private object RefreshEventFilter : Predicate<kotlin.Any> {

        override fun test(it: kotlin.Any) = it is AbsenceLateUiEvent.Refresh
    }

    private object SystemDataEventFilter : Predicate<kotlin.Any> {

        override fun test(it: kotlin.Any) = it is ResultEvent
    }

    private object ViewStateFilter : Predicate<kotlin.Any> {

        override fun test(it: kotlin.Any) = it is AbsenceLateUiEvent.LoadingState
    }

    /**
     * Unchecked cast that is valid only behind ViewStateFilter; any other event here throws
     * ClassCastException.
     */
    private object ViewStateMapper : Function<kotlin.Any, AbsenceLateUiEvent.LoadingState> {

        override fun apply(it: kotlin.Any) = it as AbsenceLateUiEvent.LoadingState
    }

    private object NotLoadingStateFilter : Predicate<AbsenceLateUiEvent.LoadingState> {

        override fun test(it: AbsenceLateUiEvent.LoadingState) = !it.isLoading
    }

    private object LoadingStateFilter : Predicate<AbsenceLateUiEvent.LoadingState> {

        override fun test(it: AbsenceLateUiEvent.LoadingState) = it.isLoading
    }

    private object AbsenceTapFilter : Predicate<kotlin.Any> {

        override fun test(it: kotlin.Any) = it is AbsenceLateUiEvent.AbsenceTapped
    }

    /**
     * Valid only behind AbsenceTapFilter, as in bindMenuTaps.
     */
    private object AbsenceTapMapper : Function<kotlin.Any, AbsenceLateUiEvent.AbsenceTapped> {

        override fun apply(it: kotlin.Any) = it as AbsenceLateUiEvent.AbsenceTapped
    }

    private object LateTapFilter : Predicate<kotlin.Any> {

        override fun test(it: kotlin.Any) = it is AbsenceLateUiEvent.LateTapped
    }

    private object LateTapMapper : Function<kotlin.Any, AbsenceLateUiEvent.LateTapped> {

        override fun apply(it: kotlin.Any) = it as AbsenceLateUiEvent.LateTapped
    }

    /**
     * Ignores the tap and yields the absence count, which becomes the argument of openAbsenceMenu.
     */
    private object AbsenceBadgeCombiner : BiFunction<AbsenceLateUiEvent.AbsenceTapped, AbsenceLateBadges, Int> {

        override fun apply(
            tap: AbsenceLateUiEvent.AbsenceTapped,
            badge: AbsenceLateBadges,
        ): Int {
            return badge.absence
        }
    }

    /**
     * Ignores the tap and yields the delay count for openLateMenu.
     */
    private object LateBadgeCombiner : BiFunction<AbsenceLateUiEvent.LateTapped, AbsenceLateBadges, Int> {

        override fun apply(
            tap: AbsenceLateUiEvent.LateTapped,
            badge: AbsenceLateBadges,
        ): Int {
            return badge.delay
        }
    }

    // endregion
}
