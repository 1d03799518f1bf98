/*
 * Drives the job offer search list. Actions on uiEvents choose a search query, and each query
 * starts three things: a job offer page request, an optional extended-page preload and a
 * suggestions request. The results are combined with the recently opened offer ids and the
 * loading/error state into the list items that listState exposes. Other actions load the extended
 * list, open offers, save the search as a job alert, and open autocomplete or the filter screen;
 * most are throttled to one per 500 ms. Scroll depth is folded into a stored weighted average that
 * later sets the count passed to the suggestions card. The first init block builds the streams
 * before the second subscribes to them and fires the first query.
 */
package app.joboffer

import search.action.SearchAction as JobSearchAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.extensions.toLiveData
import app.core.rx.toLiveData
import java.util.Optional
import androidx.lifecycle.SavedStateHandle
import app.autocomplete.AutocompleteNavigator as JobOfferAutocompleteNavigator
import datasource.MissionDataSource
import text.TextSource
import app.jobalert.JobAlertDataSource as WorkerJobAlertDataSource
import format.ErrorMessageMapper
import app.jalvevex.events.EventRelay
import app.jalvevex.events.JobAppliedEvent
import app.jalvevex.events.JobSearchEvent
import app.jalvevex.events.BackPressedEvent
import app.jalvevex.events.AnalyticsEvent
import app.core.event.OnboardingJobFeedShown
import app.core.event.sendJobAlertSaved
import headsup.HeadsUpStream
import logging.Logger2 as Logger
import rx.extensions.disposableConsumer
import rx.extensions.bufferBetween
import rx.extensions.isAbsent
import rx.extensions.startWithEmptyOptional as startWithEmpty
import rx.extensions.mapToOptional as toOptional
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.joboffers.JobOfferAlertPreferences
import app.joboffers.JobOfferNavigator
import search.action.SearchAction as GlobalSearchInteraction
import app.joboffer.fab.countOffersBefore as findScrollPosition
import app.joboffer.fab.createFabUiState
import app.joboffer.fab.toSearchQuery
import presentation.usecase.FlowListHolder as TutorialShouldShowModalUseCase
import com.soldania.core.data.model.FabStatus
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferListExtendedPage
import com.soldania.core.data.model.mission.job.JobOfferListPage
import com.soldania.core.data.model.mission.job.JobOfferPage
import com.soldania.core.data.model.mission.job.JobOfferQuerySearchTerm
import com.soldania.core.data.model.mission.job.JobOfferSearchFilter
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import com.soldania.core.data.model.mission.job.JobOfferSuggestion
import com.soldania.core.data.model.mission.job.JobOfferSuggestionPage
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.feature.analytics.feature.JobOfferTracker
import com.soldania.feature.autocomplete.AutocompleteFlowData
import com.soldania.uikit.model.FabUiState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.time.Instant
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlin.jvm.optionals.getOrNull
import kotlin.math.roundToInt

internal class JobSearchViewModel(
	savedStateHandle: SavedStateHandle,
	uiEventStreamFactory: EventRelay.Factory,
	errorMessageMapper: ErrorMessageMapper,
	private val headsUpStream: HeadsUpStream,
	private val appEventStream: EventRelay,
	private val navigationStream: NavigationStream,
	private val pageBuilder: JobOfferPageBuilder,
	private val missionDataSource: MissionDataSource,
	private val workerJobAlertDataSource: WorkerJobAlertDataSource,
	private val navigator: JobOfferNavigator,
	private val tracker: JobOfferTracker,
	private val preferences: JobOfferAlertPreferences,
	private val autocompleteHelper: JobOfferAutocompleteNavigator,
	private val config: Provider<SoldaniaConfig>,
	private val tutorialShouldShowModalUseCase: TutorialShouldShowModalUseCase,
	private val textSource: TextSource
) : StateViewModel() {

	// Highest scrolled position since the last time the average was stored
	private var ratingSum = 0
	/**
	 * Set on every list rebuild to the number passed to the suggestions card, and reused by the
	 * suggestion click and card view tracking.
	 */
	private var shownCount = 0
	/**
	 * Makes the suggestion card view tracking fire only once for the lifetime of this ViewModel.
	 */
	private var firstLoad = true
	/**
	 * Blocks a second job alert save while one is in flight; both the success and error callbacks
	 * reset it.
	 */
	private var searchTracked = false
	/**
	 * Computed once in the second init block from config and stored scroll statistics, then reused
	 * by every list rebuild.
	 */
	private var suggestionCount = 0

	/**
	 * The setter runs session tracking on every assignment, including the reset to false, where
	 * the tracking function returns at once because it checks this flag first.
	 */
	private var ratingPending = false
		set(value) {
			field = value
			trackJobOfferListSession()
		}

	/**
	 * Carries the view's actions and the actions this ViewModel feeds back to itself, such as
	 * QueryRefresh, LoadExtendedList, Refresh and FabStatus.
	 */
	val uiEvents: EventRelay = uiEventStreamFactory.create()

	/**
	 * buildPage() runs eagerly with all defaults, so the page is absent and the LiveData starts as
	 * the loader or error state until listItems emits. The lazy uses no locking.
	 */
	val listState by buildPage().let { initialItems ->
		lazy(LazyThreadSafetyMode.NONE) { listItems.toLiveData(initialItems) }
	}

	/**
	 * Must be initialized before the first init block, because the query mapping there falls back
	 * to args.toSearchQuery().
	 */
	private val args = JobOfferListFragmentArgs.fromSavedStateHandle(savedStateHandle)
	/**
	 * Decides whether construction sends OnboardingJobFeedShown and whether a successful alert
	 * save sends the job-alert-saved app event.
	 */
	val introShown = args.fromOnboarding

	val fabState by lazy(LazyThreadSafetyMode.NONE) {
		uiEvents.events
			.let { pageStream.createFabUiState(textSource, uiEvents) }
			.toLiveData(null)
	}
	/**
	 * True when the last built item list is empty; null until the list first emits.
	 */
	val emptyState by lazy(LazyThreadSafetyMode.NONE) {
		listItems.map { it.isEmpty() }.toLiveData(null)
	}
	val headerState by lazy(LazyThreadSafetyMode.NONE) {
		searchQueryStream.toLiveData(null)
	}
	/**
	 * Uses an empty list when the latest page carries no filters, so observers never receive a
	 * null filter list.
	 */
	val filterState by lazy(LazyThreadSafetyMode.NONE) {
		pageStream.map { it.filters.orEmpty() }.toLiveData(null)
	}

	private val searchQueryStream: Observable<JobOfferSearchQuery>
	private val jobOffersStream: Observable<JobOfferPage>
	private val nextPageStream: Observable<JobOfferPage>
	private val suggestionsStream: Observable<List<JobOfferSuggestion>>
	private val pageStream: Observable<JobOfferPage>
	private val openedJobOffersStream: Observable<List<String>>

	init {
		// Order of the steps: throttleFirst drops QueryRefresh actions that arrive within 500 ms
		// of the last accepted one. retry() resubscribes after an error. distinctUntilChanged
		// keeps an identical query from reloading. replay(1) hands the current query to late
		// subscribers such as the withLatestFrom handlers.
		searchQueryStream = uiEvents.events
			.filter { it is GlobalSearchInteraction.QueryRefresh }
			.map { it as GlobalSearchInteraction.QueryRefresh }
			.throttleFirst(500L, TimeUnit.MILLISECONDS)
			.map { (term, query) ->
				query ?: term?.let { args.toSearchQuery().copy(search = it) } ?: args.toSearchQuery()
			}
			.retry()
			.distinctUntilChanged()
			.replay(1)
			.autoConnect(1, disposableConsumer(disposables))

		// Starts with a synthetic LoadExtendedList, so the first load needs no view action. Each
		// LoadExtendedList submits a loading state update and re-reads the current query. The
		// nested switchMaps cancel any in-flight request when a newer trigger or query arrives.
		val loadedJobOffers = handleState(
			uiEvents.events
				.filter { it is GlobalSearchInteraction.LoadExtendedList }
				.startWithItem(GlobalSearchInteraction.LoadExtendedList)
				.doOnNext { updateState(StateUpdate(SubmitUiModel(8), true)) }
				.switchMap { searchQueryStream }
				.switchMap { query -> missionDataSource.getJobOfferList(query).map { page -> page as JobOfferListPage to query } }
				.switchMap { (page, query) ->
					val lastSection = page.sections.lastOrNull()
					// Offers from all sections are counted together: sections of 2 and 2 offers
					// give 4, which is not above 5.
					val jobOffers = page.sections.flatMap { it.content }
					// Only few results: preload the next page right away
					val nextPage = if (jobOffers.size > 5 || lastSection != null && !lastSection.canBePaginated) {
						Observable.just(Optional.empty<JobOfferListExtendedPage>())
					} else {
						missionDataSource.getExtendedJobOfferList(query).map { it as JobOfferListExtendedPage }.toOptional()
					}
					nextPage.map { Triple(page, query, it) }
				}
				.map { (page, query, nextPage) -> PageAssembler.apply(PageStateCombiner(page, query).apply(nextPage)) }
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext { tracker.trackJobOfferPage(it) },
			12,
			errorMessageMapper = errorMessageMapper
		)
		// Any action on uiEvents counts as a retry signal, not only a retry click.
		val retryEvents = uiEvents.events
		// On error, waits for the next uiEvents action and resubscribes the whole load chain. The
		// chain restarts with its synthetic LoadExtendedList, so a fresh load begins. switchMap
		// drops the wait for an older error when a newer one arrives.
		jobOffersStream = loadedJobOffers
			.retryWhen { errors -> errors.switchMap { retryEvents.take(1) } }
			.replay(1)
			.autoConnect(1, disposableConsumer(disposables))

		// FetchExtendedList actions also reach the throttled handler in bindUiEvents, which emits
		// Refresh; this stream reacts to them separately.
		val loadNextPageEvents = uiEvents.events
			.filter { it is GlobalSearchInteraction.FetchExtendedList }
		// withLatestFrom ignores fetch actions until both a page and a query have been emitted.
		// Each fetch pairs the current page with the extended response for PageMerger, and
		// switchMap cancels an older fetch still in flight.
		nextPageStream = handleState(
			loadNextPageEvents.withLatestFrom(jobOffersStream, searchQueryStream)
				.switchMap { (_, page, query) ->
					missionDataSource.getExtendedJobOfferList(query).map { nextPage -> page to nextPage as JobOfferListExtendedPage }
				}
				.map(PageMerger)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext { tracker.trackJobOfferPage(it) },
			errorMessageMapper = errorMessageMapper
		)
			.replay(1)
			.autoConnect(1, disposableConsumer(disposables))

		// Uses the same trigger as the job offer load, so each LoadExtendedList or query change
		// also refetches suggestions and submits the same loading update.
		suggestionsStream = handleState(
			uiEvents.events
				.filter { it is GlobalSearchInteraction.LoadExtendedList }
				.startWithItem(GlobalSearchInteraction.LoadExtendedList)
				.doOnNext { updateState(StateUpdate(SubmitUiModel(8), true)) }
				.switchMap { searchQueryStream }
				.switchMap { query -> missionDataSource.getSuggestedJobOffers(query).map { it as JobOfferSuggestionPage } }
				.map { it.suggestions }
				.observeOn(AndroidSchedulers.mainThread()),
			12,
			errorMessageMapper = errorMessageMapper
		)
			.replay(1)
			.autoConnect(1, disposableConsumer(disposables))

		// Emits whichever page came last: a freshly loaded page replaces a previously merged one
		// downstream, and a merged page replaces the fresh one.
		pageStream = Observable.merge(jobOffersStream, nextPageStream)

		// The "" seed gives combineLatest a value before any click. Each click re-reads the stored
		// recent ids (the first element of each pair) and appends the clicked id, so it counts as
		// opened right away.
		openedJobOffersStream = uiEvents.events
			.filter { it is GlobalSearchInteraction.JobOfferClick }
			.map { (it as GlobalSearchInteraction.JobOfferClick).jobOffer }
			.map { it.id }
			.startWithItem("")
			.map { jobOfferId -> preferences.getRecentOpenedJobOffers().map { it.first } + jobOfferId }
			.replay(1)
			.autoConnect(1, disposableConsumer(disposables))
	}

	// replay(1).autoConnect() keeps the stream hot, so all observers share a single subscription
	private val listItems by lazy {
		// The page and suggestions are wrapped in Optional and start empty, so the list builds a
		// loader before any network result arrives. combineLatest rebuilds on any input change,
		// and distinctUntilChanged drops rebuilds that produce an equal list.
		Observable.combineLatest(
			pageStream.toOptional().startWithEmpty(),
			suggestionsStream.toOptional().startWithEmpty(),
			openedJobOffersStream,
			uiState
		) { page: Optional<JobOfferPage>,
			suggestions: Optional<List<JobOfferSuggestion>>,
			openedJobOffers: List<String>,
			state: SubmitUiModel ->
			buildPage(page, suggestions, openedJobOffers, state)
		}
			.subscribeOn(AndroidSchedulers.mainThread())
			.distinctUntilChanged()
			.replay(1)
			.autoConnect(1, disposableConsumer(disposables))
	}

	/**
	 * Runs after the first init block and the field initializers above it, so every stream these
	 * calls subscribe to is already assigned.
	 */
	init {
		if (introShown) {
			appEventStream.onNext(OnboardingJobFeedShown)
		}

		// Must run before any page is built, because buildPage uses it to size the suggestions
		// card.
		suggestionCount = computeSuggestionCount()

		bindSearchStreams()
		bindUiEvents()

		// Triggers the first search. When the action carries neither a query nor a term,
		// searchQueryStream falls back to args.toSearchQuery().
		uiEvents.onNext(GlobalSearchInteraction.QueryRefresh())

		observeTutorialModal()
	}

	/**
	 * Folds ratingSum into a stored running average, weighted by the number of earlier sessions.
	 * Example: weight 3, average 4.0, ratingSum 8 gives (4.0 × 3 + 8) / 4 = 5.0 and a new weight
	 * of 4. Without a pending position it returns without touching preferences.
	 */
	private fun updateRatingAverage() {
		if (!ratingPending) return

		val count = preferences.jobOfferListScrollingBehaviorWeight
		val average = preferences.jobOfferListScrollingBehaviorAverage * count + ratingSum
		val newCount = count + 1

		preferences.jobOfferListScrollingBehaviorWeight = newCount
		preferences.jobOfferListScrollingBehaviorAverage = average / newCount

		ratingSum = 0
		ratingPending = false
	}

	private fun buildPage(
		pageOptional: Optional<JobOfferPage> = Optional.empty(),
		pageSuggestionOptional: Optional<List<JobOfferSuggestion>> = Optional.empty(),
		openedJobOffers: List<String> = emptyList(),
		state: SubmitUiModel = SubmitUiModel.empty()
	) = run {
		// An absent page counts as loading even when the state says otherwise, so the content
		// branch can call get() safely.
		val isLoading = state.isLoading || pageOptional.isAbsent()
		pageBuilder.build {
			// The error message is checked before loading, so an error hides the loader even while
			// the page is absent.
			when {
				state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
				isLoading -> loaderCell()
				else -> {
					val page = pageOptional.get()
					val viewState = page.sections
					val suggestions = pageSuggestionOptional.getOrNull()
					val blocInfo = page.bottomBloc

					buildHeaderCell(page.filters)

					viewState.forEachIndexed { index, section ->
						val highlightDivider = section.canBePaginated && index == viewState.lastIndex
								&& !page.hasFetchedExtendedList

						addTitleSection(highlightDivider, section) {
							section.content.forEach { jobOffer ->
								createJobOfferCard(jobOffer, openedJobOffers.contains(jobOffer.id))
							}

							// The suggestions card only goes in the first section. Example:
							// suggestionCount 5 with 3 offers in that section gives shownCount 3.
							if (!suggestions.isNullOrEmpty() && index == 0) {
								shownCount = minOf(suggestionCount, section.content.size)
								buildSuggestionsCard(suggestions, shownCount)
							}
						}

						// The bottom block is added at most once. It goes after the first section
						// when that section is empty; otherwise it goes after the last section,
						// and only if the first section has offers. A single non-empty section
						// takes the second path, a single empty one the first. With no sections
						// the loop never runs and no block is added.
						if (blocInfo != null) {
							if (index == 0 && section.content.isEmpty()) {
								blocInfoSection(true) {
									(this as JobOfferPageBuilder.JobOfferPageSection).blocInfoCell(blocInfo)
								}
							} else if (index == viewState.lastIndex) {
								val firstSection = viewState.firstOrNull()

								if (!firstSection?.content.isNullOrEmpty()) {
									blocInfoSection(true) {
										(this as JobOfferPageBuilder.JobOfferPageSection).blocInfoCell(blocInfo)
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Only JobSearchEvent and JobAppliedEvent from the app-wide stream are buffered. A
	 * hidden-screen action opens the buffer, and the next displayed one closes it.
	 */
	private fun bindSearchStreams() {
		val visibilityEvents = uiEvents.events
			.filter { it is GlobalSearchInteraction.ScreenDisplayStateChange }
			.map { it as GlobalSearchInteraction.ScreenDisplayStateChange }

		val jobEvents = appEventStream.events.filter {
			it is JobSearchEvent || it is JobAppliedEvent
		}

		val hiddenEvents = visibilityEvents.filter { !it.displayed }

		// App events received while the list is hidden are handled once it is visible again
		jobEvents
			.bufferBetween(hiddenEvents) { visibilityEvents.filter { it.displayed } }
			.subscribeBy(onNext = { events -> handleBufferedEvents(events) })
			.addTo(disposables)
	}

	/**
	 * The first JobSearchEvent's query wins over any later ones. Other non-empty batches reload
	 * with the current query, and an empty batch does nothing. [JobAppliedEvent,
	 * JobSearchEvent(q)] emits QueryRefresh(q) and one "job_apply" analytics event, however many
	 * apply events the batch holds.
	 */
	private fun handleBufferedEvents(events: List<Any>) {
		val searchEvent = events.firstOrNull { it is JobSearchEvent } as? JobSearchEvent
		if (searchEvent != null) {
			uiEvents.onNext(
				GlobalSearchInteraction
					.QueryRefresh(query = searchEvent.query)
			)
		} else if (events.isNotEmpty()) {
			uiEvents.onNext(GlobalSearchInteraction.LoadExtendedList)
		}
		if (events.any { it is JobAppliedEvent }) appEventStream.onNext(AnalyticsEvent("job_apply"))
	}

	private fun bindUiEvents() {
		val unit = TimeUnit.MILLISECONDS

		// Sets ratingPending, whose setter then runs the hourly session tracking.
		uiEvents.events
			.filter { it is GlobalSearchInteraction.RegisterCurrentPosition }
			.throttleFirst(500L, unit)
			.subscribe { event ->
				if (event is GlobalSearchInteraction.RegisterCurrentPosition) ratingPending = true
			}
			.addTo(disposables)

		// Each time the screen is hidden, the scroll depth collected since the last store is
		// folded into the stored average.
		uiEvents.events
			.filter { it is GlobalSearchInteraction.ScreenDisplayStateChange && !it.displayed }
			.throttleFirst(500L, unit)
			.subscribe { event ->
				if (event is GlobalSearchInteraction.ScreenDisplayStateChange) updateRatingAverage()
			}
			.addTo(disposables)

		uiEvents.events
			.filter { it is GlobalSearchInteraction.FetchExtendedList }
			.throttleFirst(500L, unit)
			.subscribe { event ->
				if (event is GlobalSearchInteraction.FetchExtendedList) {
					uiEvents.onNext(GlobalSearchInteraction.Refresh)
				}
			}
			.addTo(disposables)

		uiEvents.events
			.filter { it is BackPressedEvent }
			.throttleFirst(500L, unit)
			.subscribe { event ->
				if (event is BackPressedEvent) {
					navigationStream.postEvent(NavigationEvent.back())
				}
			}
			.addTo(disposables)

		// withLatestFrom drops clicks made before any page has been emitted, because the click
		// position is computed against that page.
		uiEvents.events
			.filter { it is GlobalSearchInteraction.JobOfferClick }
			.map { (it as GlobalSearchInteraction.JobOfferClick).jobOffer }
			.throttleFirst(500L, unit)
			.withLatestFrom(pageStream) { jobOffer, page -> jobOffer to page }
			.subscribeBy(onNext = { (jobOffer, page) -> onOfferOpened(jobOffer, page) })
			.addTo(disposables)

		uiEvents.events
			.filter { it is GlobalSearchInteraction.JobOfferFabClick }
			.throttleFirst(500L, unit)
			.withLatestFrom(pageStream)
			.subscribeBy(onNext = { (_, page) -> trackSearchShown(page) })
			.addTo(disposables)

		// Keeps every field of the current query and swaps only the search term for the suggestion
		// title. The resulting QueryRefresh then goes through the query throttle and distinct
		// check.
		uiEvents.events
			.filter { it is GlobalSearchInteraction.SuggestionClick }
			.map { it as GlobalSearchInteraction.SuggestionClick }
			.throttleFirst(500L, unit)
			.withLatestFrom(searchQueryStream)
			.subscribeBy(onNext = { (event, query) ->
				tracker.trackSuggestionClick(event.suggestion, shownCount)
				val term = JobOfferQuerySearchTerm(event.suggestion.title)
				uiEvents.onNext(
					GlobalSearchInteraction.QueryRefresh(query = query.copy(search = term))
				)
			})
			.addTo(disposables)

		uiEvents.events
			.filter { it is GlobalSearchInteraction.SearchClick }
			.throttleFirst(500L, unit)
			.withLatestFrom(searchQueryStream)
			.subscribeBy(onNext = {
				autocompleteHelper.openAutocomplete("job", AutocompleteFlowData(it.second))
			})
			.addTo(disposables)

		// When the resolver supplies a full query it replaces the current one; otherwise only the
		// term is sent, and the query mapping applies it to the args query.
		uiEvents.events
			.filter { it is GlobalSearchInteraction.SearchResult }
			.map { it as GlobalSearchInteraction.SearchResult }
			.throttleFirst(500L, unit)
			.map(SearchTermResolver)
			.subscribeBy(onNext = { (query, term) ->
				when {
					query != null -> uiEvents.onNext(
						GlobalSearchInteraction.QueryRefresh(query = query)
					)
					else -> uiEvents.onNext(
						GlobalSearchInteraction.QueryRefresh(search = term)
					)
				}
			})
			.addTo(disposables)

		// Tracks the action type, then opens the filter screen with the filters of the last
		// emitted page.
		uiEvents.events
			.filter { it is GlobalSearchInteraction.FilterAction }
			.map { it as GlobalSearchInteraction.FilterAction }
			.throttleFirst(500L, unit)
			.withLatestFrom(searchQueryStream, pageStream)
			.subscribeBy(onNext = { (action, oldQuery, prevPage) ->
				when (action) {
					is GlobalSearchInteraction.FilterAction.ChipClick -> tracker.trackFilterType(action.filterType)
					is GlobalSearchInteraction.FilterAction.IconClick -> tracker.trackJobDetailBack()
					is GlobalSearchInteraction.FilterAction.TooltipClick -> tracker.trackJobOfferRetry()
				}

				val configWithFacets = JobOfferSearchFilter(
					comingFromDeeplink = false,
					jobOfferFilterList = prevPage.filters
				)

				navigator.navigateToJobOfferSearch(configWithFacets)
			})
			.addTo(disposables)

		// Not throttled, so every reported id is counted. ratingSum keeps the largest position
		// seen since the last stored average.
		uiEvents.events
			.filter { it is GlobalSearchInteraction.JobOfferScrollHighestId }
			.map { it as GlobalSearchInteraction.JobOfferScrollHighestId }
			.withLatestFrom(pageStream)
			.subscribeBy(onNext = { (scrollAction, page) ->
				page.sections.findScrollPosition(scrollAction.id) { position ->
					ratingSum = ratingSum.coerceAtLeast(position)
				}
			})
			.addTo(disposables)

		// Needs suggestions to have been emitted, because withLatestFrom drops earlier views.
		uiEvents.events
			.filter { it is GlobalSearchInteraction.JobOfferSuggestionCardView }
			.map { it as GlobalSearchInteraction.JobOfferSuggestionCardView }
			.throttleFirst(500L, unit)
			.withLatestFrom(suggestionsStream)
			.subscribeBy(onNext = { (_, suggestions) ->
				if (firstLoad) {
					tracker.trackJobList(suggestions, shownCount)
					firstLoad = false
				}
			})
			.addTo(disposables)
	}

	/**
	 * Finds the first section that contains the offer, compared by equals. For sections [A(x, y),
	 * B(z)], clicking z drops A and gives position (1, 0) with B's id. An offer in no section
	 * gives null for both position and section id.
	 */
	private fun onOfferOpened(jobOffer: JobOffer, page: JobOfferPage) {
		val positions = page.sections.withIndex()
			.dropWhile { it.value.content.indexOf(jobOffer) == -1 }
			.map { (sectionIndex, section) -> sectionIndex to section.content.indexOf(jobOffer) }
		val position = positions.getOrNull(0)
		val sectionId = position?.let { page.sections.getOrNull(it.first)?.id }

		// Goes through the throttled handler in bindUiEvents, which marks a position as pending
		// for the scroll average and session tracking.
		uiEvents.onNext(GlobalSearchInteraction.RegisterCurrentPosition)
		tracker.trackJobApply(jobOffer, position, sectionId)
		navigator.openJobOfferDeepLink(jobOffer.id, sectionId)
	}

	/**
	 * Saves a job alert from the current page's filters. It is skipped while a save is in flight
	 * or while the FAB is in its animate-then-hide state. Success moves the FAB to
	 * ANIMATE_AND_HIDE; failure restores CAN_SAVE and shows the error.
	 */
	private fun trackSearchShown(page: JobOfferPage) {
		if (searchTracked || fabState.value is FabUiState.AnimateThenHide) return

		searchTracked = true
		tracker.trackSearchKeywordsClick(
			page.filters?.firstOrNull {
				it.type == JobOfferFilter.JobOfferFilterType.SEARCH
			}?.filterValue as? JobOfferFilter.FilterValue.Search
		)

		val acceptedSectors = page.filters ?: emptyList()

		trackLoading(workerJobAlertDataSource.setJobAlerts(acceptedSectors))
			.subscribeBy(
				onError = {
					searchTracked = false
					uiEvents.onNext(GlobalSearchInteraction.FabStatus(FabStatus.CAN_SAVE))
					headsUpStream.showError(it)
				},
				onNext = {
					if (introShown) appEventStream.sendJobAlertSaved()
					searchTracked = false
					uiEvents.onNext(GlobalSearchInteraction.FabStatus(FabStatus.ANIMATE_AND_HIDE))
				}
			)
			.addTo(disposables)
	}

	// Tracked at most once per hour while an opened job offer is pending
	private fun trackJobOfferListSession() {
		if (!ratingPending) return

		fun track(now: Long) {
			tracker.trackLocationView()
			preferences.jobOfferListInterestEventLastFireDate = now
		}

		val now = Instant.now().toEpochMilli()
		val lastTrackedAt = preferences.jobOfferListInterestEventLastFireDate
		// A stored time of 0 means no session was recorded yet, so it tracks at once.
		if (lastTrackedAt == 0L) {
			track(now)
			return
		}
		// The comparison is strict: last tracked at 10:00 and now 10:59 skips; one millisecond
		// after 11:00 tracks and stores the new time.
		if (now - TimeUnit.HOURS.toMillis(1L) > lastTrackedAt) {
			track(now)
		}
	}

	/**
	 * Asks for the JOB_FEED modal flow and posts its deep link builder only when the Optional is
	 * present. Errors are only logged.
	 */
	private fun observeTutorialModal() {
		tutorialShouldShowModalUseCase(TutorialShouldShowModalUseCase.FlowList(listOf(UserModalFlow.JOB_FEED)))
			.subscribeBy(
				onError = {
					Logger.error("Error can't display verify experience dialog with: $it")
				},
				onNext = {
					if ((it as Optional<*>).isPresent) {
						navigationStream.postDeepLinkRequest(it.get() as DeepLink.Builder)
					}
				}
			)
			.addTo(disposables)
	}

	// Number of suggestions shown, based on the average scroll depth once enough sessions were recorded
	private fun computeSuggestionCount(): Int {
		// Until the stored weight reaches minimumWeight, the default position applies. After that,
		// the rounded average is clamped to the safety range. With range 2..6: an average of 7.4
		// gives 6, 1.2 gives 2 and 4.5 gives 5.
		val suggestion = config.get().mobileSearchSetup.suggestion
		val defaultSuggestion = suggestion.defaultPosition
		val suggestionSetup = suggestion.safetyRange
		val threshold = suggestion.minimumWeight
		if (preferences.jobOfferListScrollingBehaviorWeight < threshold) {
			return defaultSuggestion
		}
		val average = preferences.jobOfferListScrollingBehaviorAverage.roundToInt()
		if (average < suggestionSetup.first) {
			return suggestionSetup.first
		}
		return if (average > suggestionSetup.last) suggestionSetup.last else average
	}

	/**
	 * Calls stateStream() on each access, so each reader gets the stream from that call.
	 */
	private val uiState get() = stateStream()

	private fun updateState(update: StateUpdate) = submitUpdate(update)

	/**
	 * The default flags evaluate to 4; the initial page and suggestions loads pass 12 instead, and
	 * the extended page load keeps the default.
	 */
	private fun <T : Any> handleState(source: Observable<T>, flags: Int = 1 shl 2, errorMessageMapper: ErrorMessageMapper) =
		source.reportLoadingState(flags, errorMessageMapper)

    private object SuggestionItemsMapper : Function<JobOfferSuggestionPage, List<*>> {

        override fun apply(page: JobOfferSuggestionPage): List<*> {
            val (suggestions) = page
            return suggestions
        }
    }

    private object JobOfferClickFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.JobOfferClick
    }

    private object HelpClickFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.HelpClick
    }

    private object JobOfferClickEventFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.JobOfferClick
    }

    private object QueryRefreshFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.QueryRefresh
    }

    private object QueryRefreshCast : Function<Any, JobSearchAction.QueryRefresh> {

        override fun apply(event: Any): JobSearchAction.QueryRefresh = event as JobSearchAction.QueryRefresh
    }

    /** Exposes the stream as LiveData, seeded with the initial value when one is given. */
    private class SuggestionsLiveDataInitializer(
        private val initialValue: Any?,
        private val viewModel: JobSearchViewModel,
    ) : () -> LiveData<*> {

        override fun invoke(): LiveData<*> {
            val source = viewModel.suggestionsStream.toLiveData()
            val initial = initialValue
            if (initial != null) {
                val mediator = MediatorLiveData<Any?>()
                mediator.value = initial
                mediator.addSource(source) { mediator.value = it }
                return mediator
            }
            return source
        }
    }

    /** Resubscribes after an error once a retry click comes in. */
    private class ErrorRecoveryMapper(
        private val events: Observable<out Any>,
    ) : Function<Observable<Throwable>, ObservableSource<*>> {

        override fun apply(errors: Observable<Throwable>): ObservableSource<*> =
            errors.flatMap { events.filter(ErrorEventMatcher) }

        private object ErrorEventMatcher : Predicate<Any> {

            override fun test(event: Any): Boolean = event is JobSearchAction.RetryLoadClick
        }
    }

    private object ScreenDisplayStateFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.ScreenDisplayStateChange
    }

    private object ScreenDisplayStateCast : Function<Any, JobSearchAction.ScreenDisplayStateChange> {

        override fun apply(event: Any): JobSearchAction.ScreenDisplayStateChange =
            event as JobSearchAction.ScreenDisplayStateChange
    }

    private object SearchClickFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.SearchClick
    }

    private object HasInterestFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.HasInterest
    }

    private object JobOfferFabClickFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.JobOfferFabClick
    }

    private object RefreshLoadingMapper : Function<JobSearchAction, Boolean> {

        override fun apply(event: JobSearchAction): Boolean = true
    }

    private object LoadExtendedListFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.LoadExtendedList
    }

    private object FetchExtendedListFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.FetchExtendedList
    }

    private object FetchExtendedListCast : Function<Any, JobSearchAction.FetchExtendedList> {

        override fun apply(event: Any): JobSearchAction.FetchExtendedList = event as JobSearchAction.FetchExtendedList
    }

    private object QueryRefreshActionFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.QueryRefresh
    }
}
