/*
 * Loads the reimbursement home page and turns it into the list of cells that the screen shows, and
 * routes the screen's clicks to navigation. A Refresh event on uiEventStream starts a load through
 * getReimbursementPageUseCase. pageStream then joins the state from StateViewModel in stateStream,
 * and buildPages renders each pair through pageBuilder into a list exposed as LiveData. App-wide
 * RefreshEvents that arrive while the screen is hidden trigger a reload. A dismissed success
 * dialog may open the tutorial modal. Both streams replay their last value and connect on their
 * first subscriber, so the views and the init subscriptions share one load.
 */
package reimbursement.home

import androidx.lifecycle.LiveData
import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import app.jalvevex.events.RefreshEvent
import app.jalvevex.events.SuccessDialogDismissedEvent
import app.jalvevex.events.sendRefreshEvent
import app.extensions.toLiveData
import app.reimbursement.event.ReimbursementEvent
import com.soldania.core.data.model.ds.DSBottomSheet
import com.soldania.core.data.model.finance.reimbursement.ReimbursementSection
import com.soldania.core.data.model.finance.reimbursement.home.ReimbursementPage
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import rx.extensions.bufferBetween
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import presentation.usecase.FlowListHolder
import timber.log.Timber
import tracking.DetailTracker
import usecase.GetReimbursementPageUseCase

class ReimbursementHomeViewModel(
	errorMessageMapper: LoggedMapper<Throwable, String>,
	uiEventStreamFactory: EventRelay.Factory,
	private val appEventStream: EventRelay,
	private val navigationStream: NavigationStream,
	private val deepLinkFactory: DeepLinkFactory,
	private val pageBuilder: ReimbursementPageBuilder,
	private val getReimbursementPageUseCase: GetReimbursementPageUseCase,
	private val tutorialShouldShowModalUseCase: FlowListHolder,
	private val tracker: DetailTracker
) : StateViewModel() {

	private val uiEventStream: EventRelay = uiEventStreamFactory.create()

	/**
	 * LazyThreadSafetyMode.NONE does no locking, so two threads reading this for the first time at
	 * once could each build a LiveData.
	 */
	private val screenLiveData: Lazy<LiveData<List<Any>>> = lazy(LazyThreadSafetyMode.NONE) {
		stateStream.toLiveData()
	}

	/**
	 * startWithItem makes each subscription load once at once. Later Refresh events reload, and
	 * switchMap drops a load still in flight when a newer Refresh arrives.
	 */
	private val pageStream: Observable<ReimbursementPage> = uiEventStream.events
		.filter(IsReimbursementPageEventFilter)
		.startWithItem(ReimbursementEvent.Refresh)
		.switchMap { getReimbursementPageUseCase.invokeToObservable().cast(ReimbursementPage::class.java) }
		.observeOn(AndroidSchedulers.mainThread())
		.doOnNext(TrackPageConsumer(tracker))
		.let { source ->
			source.reportLoadingState(1 shl 2, errorMessageMapper)
		}
		.retryWhen { errors ->
			errors.flatMap { uiEventStream.events.filter(IsNavigationEventFilter) }
		}
		.replay(1)
		.autoConnect(1, disposableConsumer(disposables))

	/**
	 * combineLatest waits for a value from each side. The empty optional lets the first state emit
	 * before any page arrives, and distinctUntilChanged drops lists equal to the last one.
	 */
	private val stateStream: Observable<List<Any>> =
		Observable.combineLatest(
			pageStream.mapToOptional().startWithEmptyOptional(),
			stateStream(),
			BiFunction(::buildPages)
		)
			.subscribeOn(AndroidSchedulers.mainThread())
			.distinctUntilChanged()
			.replay(1)
			.autoConnect(1, disposableConsumer(disposables))

	/**
	 * Kotlin runs initializers in the order they are written, so this block must stay below
	 * pageStream. subscribeNavigationEvents reads pageStream, which would still be null if init
	 * came first.
	 */
	init {
		subscribeEvents()
		subscribeNavigationEvents()
	}

	/**
	 * Errors are logged in doOnError and then turned into completion, so a failed check ends
	 * quietly without navigating. Each value is cast to Optional<DeepLink.Builder>.
	 */
	private fun showTutorialIfNeeded() {
		disposables += tutorialShouldShowModalUseCase
			.invoke(FlowListHolder.FlowList(listOf(
				UserModalFlow.WORKER_ENGAGEMENT_REIMBURSEMENT_REQUEST))
			)
			.doOnError { logDialogError(it) }
			.onErrorComplete()
			.subscribeBy(
				onError = { logDialogError(it) },
				onNext = { deeplink -> @Suppress("UNCHECKED_CAST") navigateToDeepLink(deeplink as Optional<DeepLink.Builder>) }
			)
	}

	/**
	 * An empty optional posts nothing.
	 */
	private fun navigateToDeepLink(deeplink: Optional<DeepLink.Builder>) {
		if (deeplink.isPresent) {
			navigationStream.postDeepLinkRequest(deeplink.get())
		}
	}

	private fun logDialogError(it: Throwable) {
		Timber.w("Error can't display reimbursement request dialog with: $it")
	}

	/**
	 * The screen counts as loading while a load runs or while no page has arrived yet. For
	 * example, a state with isLoading false and an absent page still shows the loader.
	 */
	private fun buildPages(
		reimbursementPageOptional: Optional<ReimbursementPage>,
		state: SubmitUiModel
	): List<Any> {
		val isLoading = state.isLoading || reimbursementPageOptional.isAbsent()
		return pageBuilder.build { buildPageContent(state, isLoading, reimbursementPageOptional) }
	}

	/**
	 * Checks run in a fixed order: the loading error wins over the loader, and the loader wins
	 * over content.
	 */
	private fun ReimbursementPageBuilder.ReimbursementSection2.buildPageContent(
		state: SubmitUiModel,
		isLoading: Boolean,
		reimbursementPageOptional: Optional<ReimbursementPage>
	) {
		if (state.hasContentLoadingError) {
			createMessageState(state.contentLoadingErrorMessage)
		} else if (isLoading) {
			loaderCell()
		} else {
			// get() finds a value here because reaching this branch means isLoading is false, and
			// that needs a present page.
			val reimbursementPage = reimbursementPageOptional.get()
			// The lambda's receiver is cast back to ReimbursementSection2, so a different receiver
			// type at runtime would throw ClassCastException.
			blocInfoSection { (this as ReimbursementPageBuilder.ReimbursementSection2).buildInfoSection(reimbursementPage) }

			addCtaStem(reimbursementPage.ctaStatus)
			val historySection = reimbursementPage.section
			// True only when history has items and its action is SEE_HISTORY. An empty history
			// gets no subtitle even with SEE_HISTORY.
			val isHistoryExpended =
				historySection.sectionContent.isNotEmpty() && historySection.action == ReimbursementSection.Action.SEE_HISTORY
			addTitleStem(
				hasSubtitle = isHistoryExpended,
				historySection.sectionTitle
			) {
				buildHistorySection(historySection)
			}
		}
	}

	private fun ReimbursementPageBuilder.ReimbursementSection2.buildInfoSection(page: ReimbursementPage) {
		blocInfoCell(page.blocInfo)
	}

	/**
	 * Each cell gets its position in sectionContent. An empty list shows a single placeholder
	 * instead.
	 */
	private fun ReimbursementPageBuilder.ReimbursementSection2.buildHistorySection(section: ReimbursementSection) {
		if (section.sectionContent.isNotEmpty()) {
			section.sectionContent.forEachIndexed { index, item ->
				addReimbursementCell(index, item)
			}
		} else {
			addPlaceholder()
		}
	}

	private fun subscribeEvents() {
		val stateEventStream = uiEventStream.events
			.filter(IsStateEventFilter)
			.map(StateEventCaster)

		// onRefreshRequested receives lists of QuataVio events gathered between the
		// display-state events. A non-empty list posts one Refresh however many events it holds.
		disposables += appEventStream.events
			.filter(IsAppEventFilter)
			.bufferBetween(stateEventStream.filter(IsInactiveStateFilter)) {
				stateEventStream.filter(IsActiveStateFilter)
			}
			.subscribeBy(onNext = ::onRefreshRequested)

		disposables += appEventStream.events
			.filter(IsAppNavigationEventFilter)
			.throttleFirst(500L, TimeUnit.MILLISECONDS)
			.subscribe { event ->
				if (event is SuccessDialogDismissedEvent) {
					// A fresh success-modal deep link with the VALIDATED icon is built only to
					// compare its URL. The tutorial check runs only when the dismissed dialog's
					// deep link matches it as a string.
					val deeplink = deepLinkFactory
						.newProfileFormSuccessModalDeepLink(DSBottomSheet(DSBottomSheet.Icon.VALIDATED))
					if (event.deepLink.toString() == deeplink.buildUrl()) {
						showTutorialIfNeeded()
					}
				}
			}
	}

	private fun onRefreshRequested(it: List<Any>) {
		if (it.isNotEmpty()) {
			Timber.d("Reimbursement home refresh requested %s times", it.size)
			// pageStream filters this event, so posting it starts a new load through its
			// switchMap.
			uiEventStream.postEvent(ReimbursementEvent.Refresh)
		}
	}

	private fun subscribeNavigationEvents() {
		// withLatestFrom drops CTA clicks made before any page has loaded. It also subscribes to
		// pageStream, and autoConnect(1) then starts the first load during construction rather
		// than when the screen is first observed.
		val pageSelection = uiEventStream.events
			.filter(IsPageSelectedEventFilter)
			.throttleFirst(500L, TimeUnit.MILLISECONDS)
			.withLatestFrom(pageStream, PickPageCombiner)

		disposables += pageSelection.subscribeBy(onNext = { onPageReady(it) })

		disposables += uiEventStream.events
			.filter(IsNavigationRequestFilter)
			.throttleFirst(500L, TimeUnit.MILLISECONDS)
			.subscribe { event ->
				if (event is ReimbursementEvent.ReimbursementCellClick) {
					// Tracking is sent before the deep link is posted, using the same payload
					// whose id builds the link.
					tracker.trackHomeCellClicked(event.payload)
					navigationStream.postDeepLinkRequest(
						deepLinkFactory.buildLanguageLink(event.payload.id)
					)
				}
			}

		disposables += uiEventStream.events
			.filter(IsTutorialEventFilter)
			.throttleFirst(500L, TimeUnit.MILLISECONDS)
			.subscribe { event ->
				if (event is ReimbursementEvent.HistorySeeAllClick) {
					navigationStream.postDeepLinkRequest(deepLinkFactory.buildMissionList())
				}
			}
		disposables += uiEventStream.events
			.filter(IsRefreshEventFilter)
			.throttleFirst(500L, TimeUnit.MILLISECONDS)
			.subscribe { event ->
				if (event is ReimbursementEvent.BackClick) {
					// Sends an app-wide refresh event and then posts back navigation.
					appEventStream.sendRefreshEvent()
					navigationStream.postEvent(NavigationEvent.back())
				}
			}
	}

	/**
	 * Receives the latest loaded page, not the click. Tracking uses its ctaStatus, while the
	 * destination is always the visit home link.
	 */
	private fun onPageReady(it: ReimbursementPage) {
		tracker.trackCtaClicked(it.ctaStatus)
		navigationStream.postDeepLinkRequest(deepLinkFactory.buildVisitHome())
	}

	/**
	 * The first call creates the LiveData from stateStream. Later calls return the same instance.
	 */
	fun getScreenState(): LiveData<List<Any>> {
		return screenLiveData.value
	}

	/**
	 * The views post their events into this relay, and the ViewModel's filters pick them back out.
	 */
	fun getEventStream(): EventRelay {
		return uiEventStream
	}

	/**
	 * Runs on the main thread for every loaded page, before loading state is reported.
	 */
	private class TrackPageConsumer(private val tracker: DetailTracker) : Consumer<ReimbursementPage> {
		override fun accept(it: ReimbursementPage) {
			tracker.trackHomeViewed(it)
		}
	}

	private object IsReimbursementPageEventFilter : Predicate<Any> {
		override fun test(t: Any): Boolean {
			return t is ReimbursementEvent.Refresh
		}
	}

	/**
	 * Selects RetryLoadClick, which pageStream's retryWhen waits for to resubscribe after a failed
	 * load.
	 */
	private object IsNavigationEventFilter : Predicate<Any> {
		override fun test(t: Any): Boolean {
			return t is ReimbursementEvent.RetryLoadClick
		}
	}

	private object IsAppNavigationEventFilter : Predicate<Any> {
		override fun test(t: Any): Boolean {
			return t is SuccessDialogDismissedEvent
		}
	}

	private object IsAppEventFilter : Predicate<Any> {
		override fun test(t: Any): Boolean {
			return t is RefreshEvent
		}
	}

	private object IsStateEventFilter : Predicate<Any> {
		override fun test(t: Any): Boolean {
			return t is ReimbursementEvent.ScreenDisplayStateChange
		}
	}

	/** Function that casts [Any] to [ReimbursementEvent.ScreenDisplayStateChange] */
	private object StateEventCaster : Function<Any, ReimbursementEvent.ScreenDisplayStateChange> {
		override fun apply(t: Any): ReimbursementEvent.ScreenDisplayStateChange {
			return t as ReimbursementEvent.ScreenDisplayStateChange
		}
	}

	/**
	 * True for hidden-state changes, which are the first argument of bufferBetween in
	 * subscribeEvents.
	 */
	private object IsInactiveStateFilter : Predicate<ReimbursementEvent.ScreenDisplayStateChange> {
		override fun test(t: ReimbursementEvent.ScreenDisplayStateChange): Boolean {
			return t.displayed.not()
		}
	}

	private object IsActiveStateFilter : Predicate<ReimbursementEvent.ScreenDisplayStateChange> {
		override fun test(t: ReimbursementEvent.ScreenDisplayStateChange): Boolean {
			return t.displayed
		}
	}

	private object IsNavigationRequestFilter : Predicate<Any> {
		override fun test(t: Any): Boolean {
			return t is ReimbursementEvent.ReimbursementCellClick
		}
	}

	private object IsTutorialEventFilter : Predicate<Any> {
		override fun test(t: Any): Boolean {
			return t is ReimbursementEvent.HistorySeeAllClick
		}
	}

	private object IsRefreshEventFilter : Predicate<Any> {
		override fun test(t: Any): Boolean {
			return t is ReimbursementEvent.BackClick
		}
	}

	private object IsPageSelectedEventFilter : Predicate<Any> {
		override fun test(t: Any): Boolean {
			return t is ReimbursementEvent.CtaClick
		}
	}

	/** Combiner function that produces [ReimbursementPage] from ([ReimbursementEvent], [ReimbursementPage]) */
	private object PickPageCombiner :
		BiFunction<Any, ReimbursementPage, ReimbursementPage> {
		override fun apply(
			a: Any,
			page: ReimbursementPage
		): ReimbursementPage {
			// The click value is ignored; only the page is kept.
			return page
		}
	}
}
