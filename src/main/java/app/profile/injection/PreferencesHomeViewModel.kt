/*
 * Drives a preferences home screen built from four badge-count rows, and turns row clicks into
 * tracked deep-link navigation. Every event arrives through one EventRelay. A ClickEvent reloads
 * the badges into a shared, replayed stream, a selection can post a fresh ClickEvent, and each of
 * the four row events pairs with the latest badges to report the click and open a form. The badges
 * and the inherited state stream are combined into a rows list, which the view observes as
 * LiveData. Property order matters: the init block subscribes to badgeStream and so must come
 * after it.
 */
package app.profile.injection

import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import com.soldania.core.data.model.system.badges.WorkerPreferencesBadges
import com.soldania.core.data.model.worker.WorkerPreferencesFormType
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.ProfileTracker
import com.soldania.feature.analytics.feature.ProfileTracker.PreferencesHomeSource
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import datasource.SystemDataSource
import java.util.Optional
import java.util.concurrent.TimeUnit
import preferences.HomeEvent
import rx.extensions.disposableConsumer
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Every subscription and both autoConnect connections are added to disposables, so disposing that
 * container stops loading and event handling together.
 */
internal class PreferencesHomeViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: HomeRowsPage,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val systemDataSource: SystemDataSource,
    private val profileTracker: ProfileTracker
): StateViewModel() {

    /**
     * This relay is both the input for all UI events and the target of sendRefresh, so it must be
     * initialised before badgeStream reads its events.
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * Built on first read without synchronisation, so that first read must come from one thread;
     * the same read also creates rowsStream.
     */
    val badgesLive: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        val initialValue: List<Any>? = null
        val source = rowsStream.toLiveData()
        // With initialValue null, this returns the rowsStream LiveData directly; a non-null value
        // would first be set on a MediatorLiveData, which then copies every rows emission.
        if (initialValue != null) {
            MediatorLiveData<List<Any>>().apply {
                value = initialValue
                addSource(source) { value = it }
            }
        } else {
            source
        }
    }

    // Loads the badges once at start and again on every ClickEvent, sharing the latest value.
    private val badgeStream: Observable<WorkerPreferencesBadges> = uiEventStream.events.ofType(HomeEvent::class.java)
        .filter(ClickEventFilter)
        .observeOn(Schedulers.computation())
        .startWithItem(HomeEvent.ClickEvent)
        .switchMap {
            // switchMap drops an unfinished load when a newer ClickEvent arrives. A failed load
            // becomes a default-constructed WorkerPreferencesBadges instead of ending the shared
            // stream, so later clicks can still reload. autoConnect(1) starts loading on the first
            // subscriber and hands the connection to disposables.
            systemDataSource.getWorkerPreferencesBadges()
                .onErrorReturnItem(WorkerPreferencesBadges())
        }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Lazy, so it is only built when badgesLive is first read; badgeStream, which it uses, is
     * declared earlier and is already set by then.
     */
    private val rowsStream: Observable<List<Any>> by lazy { createRowsStream() }

    /**
     * Runs after the properties above in declaration order, so uiEventStream and badgeStream exist
     * when subscribeToEvents wires them.
     */
    init {
        subscribeToEvents()
        profileTracker.trackPreferencesHomeViewed()
    }

    private fun subscribeToEvents() {
        // Selections only trigger a reload once an unselection has been seen.
        val unselected = uiEventStream.events.ofType(HomeEvent::class.java)
            .filter(UnselectedEventFilter)
        // throttleFirst runs before skipUntil, so a selection dropped by skipUntil still opens a
        // 500 ms window. For example, a selection at 0 ms, an unselection at 100 ms and a
        // selection at 200 ms give no refresh. The 0 ms selection came before the unselection, and
        // the 200 ms one falls inside the window opened at 0 ms. A selection at 600 ms would pass.
        uiEventStream.events.ofType(HomeEvent::class.java)
            .filter(SelectedEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .skipUntil(unselected)
            .subscribeBy(onNext = ::sendRefresh)
            .addTo(disposables)

        // withLatestFrom ignores section clicks until badgeStream has emitted once, that is, until
        // the first load finishes or fails. This is the first subscription to badgeStream, so it
        // is what triggers that load.
        uiEventStream.events.ofType(HomeEvent::class.java)
            .filter(SectionEventFilter)
            .map(SectionEventMapper)
            .withLatestFrom(badgeStream, SectionBadgeSelector)
            .subscribeBy(onNext = ::openMission)
            .addTo(disposables)

        // Travel, schedule and availability clicks follow the same filter, cast and latest-badges
        // pattern, each ending in its own open method.
        uiEventStream.events.ofType(HomeEvent::class.java)
            .filter(TravelEventFilter)
            .map(TravelEventMapper)
            .withLatestFrom(badgeStream, TravelBadgeSelector)
            .subscribeBy(onNext = ::openTravel)
            .addTo(disposables)

        uiEventStream.events.ofType(HomeEvent::class.java)
            .filter(ScheduleEventFilter)
            .map(ScheduleEventMapper)
            .withLatestFrom(badgeStream, ScheduleBadgeSelector)
            .subscribeBy(onNext = ::openSchedule)
            .addTo(disposables)

        uiEventStream.events.ofType(HomeEvent::class.java)
            .filter(AvailabilityEventFilter)
            .map(AvailabilityEventMapper)
            .withLatestFrom(badgeStream, AvailabilityBadgeSelector)
            .subscribeBy(onNext = ::openAvailability)
            .addTo(disposables)
    }

    /**
     * combineLatest needs one value from each source before it emits. Starting the badges side
     * with an empty Optional lets rows be built from the first state, with zero counts, while the
     * load is still running.
     */
    private fun createRowsStream(): Observable<List<Any>> {
        // Each state emission rebuilds the rows, and distinctUntilChanged uses list equals to drop
        // a result equal to the previous one.
        return Observable.combineLatest(
            badgeStream.mapToOptional()
                .startWithEmptyOptional(),
            stateStream(),
            ::buildRows
        )
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))
    }

    /**
     * An empty Optional becomes null badges here, which fillSection renders as zeros.
     */
    private fun buildRows(badgesOptional: Optional<WorkerPreferencesBadges>, state: SubmitUiModel): List<Any> {
        val badges = badgesOptional.orElse(null)
        return pageBuilder.buildCells {
            // The builder's receiver is cast to RowSection; a receiver of any other type throws
            // ClassCastException here.
            buildSection(sectionType = SectionType.RAW) {
                (this as HomeRowsPage.RowSection).fillSection(badges)
            }
        }
    }

    /**
     * Adds the rows in fixed order: mission, travel, schedule, availability. With null badges, as
     * before the first load, every row gets 0; with only travel at 3, the rows read 0, 3, 0, 0.
     */
    private fun HomeRowsPage.RowSection.fillSection(
        badges: WorkerPreferencesBadges?
    ) {
        buildMissionRow(badges?.missionPreferences ?: 0)
        buildTravelRow(badges?.travel ?: 0)
        buildScheduleRow(badges?.time ?: 0)
        buildAvailabilityRow(badges?.availability ?: 0)
    }

    /**
     * The posted ClickEvent passes badgeStream's filter, which reloads the badges and, through
     * combineLatest, rebuilds the rows.
     */
    private fun sendRefresh(event: HomeEvent) {
        uiEventStream.post(HomeEvent.ClickEvent)
    }

    /**
     * Tracking uses the count from the latest loaded badges and happens before the form request is
     * posted.
     */
    private fun openMission(badge: WorkerPreferencesBadges) {
        profileTracker.trackPreferencesClick(
            PreferencesHomeSource.MISSION,
            badge.missionPreferences
        )
        navigationStream.postDeepLinkRequest(
            deepLinkFactory.buildPreferencesForm(WorkerPreferencesFormType.MISSION)
        )
    }

    private fun openTravel(badge: WorkerPreferencesBadges) {
        profileTracker.trackPreferencesClick(
            PreferencesHomeSource.TRAVEL,
            badge.travel
        )
        navigationStream.postDeepLinkRequest(
            deepLinkFactory.buildPreferencesForm(WorkerPreferencesFormType.TRAVEL)
        )
    }

    /**
     * The schedule row is tracked as SCHEDULE_FLEXIBILITY with the time count, and opens the TIME
     * form.
     */
    private fun openSchedule(badge: WorkerPreferencesBadges) {
        profileTracker.trackPreferencesClick(
            PreferencesHomeSource.SCHEDULE_FLEXIBILITY,
            badge.time
        )
        navigationStream.postDeepLinkRequest(
            deepLinkFactory.buildPreferencesForm(WorkerPreferencesFormType.TIME)
        )
    }

    private fun openAvailability(badge: WorkerPreferencesBadges) {
        profileTracker.trackPreferencesClick(
            PreferencesHomeSource.AVAILABILITY,
            badge.availability
        )
        navigationStream.postDeepLinkRequest(
            deepLinkFactory.buildPreferencesForm(WorkerPreferencesFormType.AVAILABILITY)
        )
    }

    private object SectionEventFilter: Predicate<HomeEvent> {
        override fun test(it: HomeEvent): Boolean {
            return it is HomeEvent.SectionEvent
        }
    }

    /**
     * The cast relies on SectionEventFilter running first; any other HomeEvent would throw
     * ClassCastException.
     */
    private object SectionEventMapper: Function<HomeEvent, HomeEvent.SectionEvent> {
        override fun apply(it: HomeEvent): HomeEvent.SectionEvent {
            return it as HomeEvent.SectionEvent
        }
    }

    private object TravelEventFilter: Predicate<HomeEvent> {
        override fun test(it: HomeEvent): Boolean {
            return it is HomeEvent.TravelEvent
        }
    }

    /**
     * Like the other mappers, this cast depends on its matching filter having run before it.
     */
    private object TravelEventMapper: Function<HomeEvent, HomeEvent.TravelEvent> {
        override fun apply(it: HomeEvent): HomeEvent.TravelEvent {
            return it as HomeEvent.TravelEvent
        }
    }

    private object ScheduleEventFilter: Predicate<HomeEvent> {
        override fun test(it: HomeEvent): Boolean {
            return it is HomeEvent.ScheduleEvent
        }
    }

    private object ScheduleEventMapper: Function<HomeEvent, HomeEvent.ScheduleEvent> {
        override fun apply(it: HomeEvent): HomeEvent.ScheduleEvent {
            return it as HomeEvent.ScheduleEvent
        }
    }

    private object AvailabilityEventFilter: Predicate<HomeEvent> {
        override fun test(it: HomeEvent): Boolean {
            return it is HomeEvent.AvailabilityEvent
        }
    }

    private object AvailabilityEventMapper: Function<HomeEvent, HomeEvent.AvailabilityEvent> {
        override fun apply(it: HomeEvent): HomeEvent.AvailabilityEvent {
            return it as HomeEvent.AvailabilityEvent
        }
    }

    /**
     * Keeps only the badges from the withLatestFrom pair and discards the event, so the open
     * method receives just the latest counts.
     */
    private object SectionBadgeSelector: BiFunction<HomeEvent.SectionEvent, WorkerPreferencesBadges, WorkerPreferencesBadges> {
        override fun apply(event: HomeEvent.SectionEvent, badge: WorkerPreferencesBadges): WorkerPreferencesBadges {
            return badge
        }
    }

    private object TravelBadgeSelector: BiFunction<HomeEvent.TravelEvent, WorkerPreferencesBadges, WorkerPreferencesBadges> {
        override fun apply(event: HomeEvent.TravelEvent, badge: WorkerPreferencesBadges): WorkerPreferencesBadges {
            return badge
        }
    }

    private object ScheduleBadgeSelector: BiFunction<HomeEvent.ScheduleEvent, WorkerPreferencesBadges, WorkerPreferencesBadges> {
        override fun apply(event: HomeEvent.ScheduleEvent, badge: WorkerPreferencesBadges): WorkerPreferencesBadges {
            return badge
        }
    }

    private object AvailabilityBadgeSelector: BiFunction<HomeEvent.AvailabilityEvent, WorkerPreferencesBadges, WorkerPreferencesBadges> {
        override fun apply(event: HomeEvent.AvailabilityEvent, badge: WorkerPreferencesBadges): WorkerPreferencesBadges {
            return badge
        }
    }

    /**
     * Together with UnselectedEventFilter, this splits SelectionEvent by its selected flag; other
     * event types match neither filter.
     */
    private object SelectedEventFilter: Predicate<HomeEvent> {
        override fun test(it: HomeEvent): Boolean {
            return it is HomeEvent.SelectionEvent && it.selected
        }
    }

    private object UnselectedEventFilter: Predicate<HomeEvent> {
        override fun test(it: HomeEvent): Boolean {
            return it is HomeEvent.SelectionEvent && !it.selected
        }
    }

    /**
     * Used only by badgeStream, so ClickEvent is the one event that reloads the badges.
     */
    private object ClickEventFilter: Predicate<HomeEvent> {
        override fun test(it: HomeEvent): Boolean {
            return it is HomeEvent.ClickEvent
        }
    }
}
