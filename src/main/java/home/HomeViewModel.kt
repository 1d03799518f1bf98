/*
 * Builds home screen state from a per-screen UI relay created by the factory and from the app-wide
 * relay. Each tab-root display reloads the badges, tab clicks are tracked with the latest badges,
 * app tab events post a navigation event, and heads-up events trigger a tab-root display. All
 * subscriptions share one CompositeDisposable that onCleared disposes, and three LiveData
 * properties expose the latest badges, the show-event flag and the heads-up flag.
 */
package home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.feature.scope.FeatureScopeThree
import com.soldania.core.data.model.system.badges.HomeBadges
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import app.jalvevex.events.EventRelay
import events.HeadsUpVisible
import events.ShowEventType
import events.TabEvent
import app.jalvevex.events.ViewEvent
import app.extensions.toLiveData
import app.ids2.ViewIds
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.Optional
import java.util.concurrent.TimeUnit
import feedback.message.UserMessenger
import app.navigation2.NavigationAction
import rx.extensions.disposableConsumer
import app.core.rx.invokeToObservable

class HomeViewModel( uiEventStreamFactory: EventRelay.Factory, 
	private val headsUpStream: UserMessenger, 
	private val appEventStream: EventRelay, 
	private val navigationStream: NavigationStream,  
    private val homeUsageTracker: HomeTabUsageTracker, 
    private val getHomeBadgesUseCase: FeatureScopeThree ) : ViewModel() {
    
    val uiEventStream = uiEventStreamFactory.create()
    private val disposables = CompositeDisposable()

    // Reloads the badges each time a tab root is shown and keeps the latest value
    private val tabEvents = uiEventStream.events.filter { it is NavigationAction.TabRootDisplay }.throttleFirst(
        500L, TimeUnit.MILLISECONDS)
		.switchMap { getHomeBadgesUseCase.invokeToObservable().map { it as HomeBadges }.onErrorComplete() }
		.replay(1).autoConnect(1, disposableConsumer(disposables))
    
    /**
     * Emits true first and then false for each ExecuteNavigationPolicy action; connecting at
     * construction and replaying one item lets a late observer still get the last value.
     */
    private val headsUpVisible: Observable<Boolean> =
        uiEventStream.events.filter { it is NavigationAction.ExecuteNavigationPolicy }.map { false }
            .startWithItem(true).replay(1).apply { connect(disposableConsumer(disposables)) }
    
    /**
     * Empty until the first ShowEventType arrives, then Optional.of(true) for every one after
     * that.
     */
    private val appEventOptional: Observable<Optional<Boolean>> =
        appEventStream.events.filter { it is ShowEventType }.map { Optional.of(true) }
            .startWithItem(Optional.empty<Boolean>()).replay(1)
            .apply { connect(disposableConsumer(disposables)) }
    
    init {
        subscribeToEvents()
        subscribeToTabChanges()
    }
    private fun subscribeToEvents() {
        
        appEventStream.events.filter { it is HeadsUpVisible }.subscribeBy(onNext = ::emitUiEvent)
            .addTo(disposables)
        // Throttled so that a burst of tab events within 500 ms posts only one navigation event.
        appEventStream.events.filter { it is TabEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = ::navigateHome).addTo(disposables)
    }
    private fun subscribeToTabChanges() {
        
        val tabClicks = uiEventStream.events.filter { it is NavigationAction.TabClick }
            .map { it as NavigationAction.TabClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
        
        // This is the first subscriber, so autoConnect(1) starts the badge stream here;
        // withLatestFrom drops any click that arrives before a badge load has emitted.
        tabClicks.withLatestFrom(tabEvents).subscribeBy(onNext = ::trackTabUsage).addTo(disposables)
    }
    
    override fun onCleared() {
        headsUpStream.clearMessage()
        disposables.dispose()
    }
    
    /**
     * The HeadsUpVisible event itself is ignored; reposting TabRootDisplay makes tabEvents reload
     * the badges.
     */
    private fun emitUiEvent(appEvent: Any) {
        uiEventStream.post(NavigationAction.TabRootDisplay)
    }
    private fun navigateHome(appEvent: Any) {
        navigationStream.postEvent(
            NavigationEvent.navGraph(ViewIds.viewTag)
        )
    }
    private fun trackTabUsage(pair: Pair<NavigationAction.TabClick, HomeBadges>) {
        val (tabClick, badges) = pair
        homeUsageTracker.trackTabSelection(tabClick.type, badges)
    }
	
	/**
	 * NONE skips locking, so the first read must not race across threads.
	 */
	val navigationState: LiveData<HomeBadges> by lazy(mode = LazyThreadSafetyMode.NONE) {
		tabEvents.toLiveData()
	}
    
    val badgeState: LiveData<Optional<Boolean>> by lazy(mode = LazyThreadSafetyMode.NONE) {
        appEventOptional.toLiveData()
    }
    
    val optionalState: LiveData<Boolean> by lazy(mode = LazyThreadSafetyMode.NONE) {
        headsUpVisible.toLiveData()
    }
}
