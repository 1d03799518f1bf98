package app.joboffer

import action.JobSearchAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.soldania.core.data.model.mission.job.JobOfferSuggestionPage
import com.soldania.uikit.model.cell.stem.FabButtonObdeRa
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import app.functional.Predicate
import items.jobOfferListItems
import listing.JobListEvent
import listing.ListCleared
import listing.LoadingFailed
import listing.LoadingStarted
import listing.LoadingSucceeded
import app.extensions.toLiveData
import state.JobSearchState
import java.util.Optional
import androidx.lifecycle.SavedStateHandle
import app.autocomplete.JobOfferAutocompleteNavigator
import app.core.config.IziworkGlobalConfig
import app.core.data.MissionDataSource
import app.core.data.TextSource
import app.core.data.alert.WorkerJobAlertDataSource
import app.core.error.ErrorMessageMapper
import app.jalvevex.events.AnalyticsEvent
import app.core.event.AppEvent
import app.core.event.EventStream
import app.jalvevex.events.JobAppliedEvent
import app.jalvevex.events.JobSearchEvent
import app.core.event.OnboardingJobFeedShown
import app.core.event.sendJobAlertSaved
import app.core.headsup.HeadsUpStream
import app.core.log.Logger
import app.core.rx.asConsumer
import app.core.rx.bufferBetween
import app.core.rx.isAbsent
import app.core.rx.startWithEmpty
import app.core.rx.toLiveData
import app.core.rx.toOptional
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.core.viewmodel.handleLoading
import app.core.viewmodel.handleState
import app.joboffers.JobOfferAlertPreferences
import app.talrara.JobOfferNavigator
import app.joboffer.event.GlobalSearchInteraction
import app.joboffer.search.findScrollPosition
import app.joboffer.search.toSearchQuery
import app.tutorial.TutorialShouldShowModalUseCase
import com.soldania.core.data.model.FabStatus
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferListPage
import com.soldania.core.data.model.mission.job.JobOfferPage
import com.soldania.core.data.model.mission.job.JobOfferQuerySearchTerm
import com.soldania.core.data.model.mission.job.JobOfferSearchFilter
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.JobOfferTracker
import com.soldania.feature.autocomplete.AutocompleteFlowData
import com.soldania.uikit.model.FabUiState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlin.jvm.optionals.getOrNull
import kotlin.math.roundToInt

internal class JobSearchViewModel(
	savedStateHandle: SavedStateHandle,
	uiEventStreamFactory: EventStream.Factory,
	errorMessageMapper: ErrorMessageMapper,
	private val headsUpStream: HeadsUpStream,
	private val appEventStream: EventStream<AppEvent>,
	private val navigationStream: NavigationStream,
	private val pageBuilder: JobOfferPageBuilder,
	private val missionDataSource: MissionDataSource,
	private val workerJobAlertDataSource: WorkerJobAlertDataSource,
	private val navigator: JobOfferNavigator,
	private val tracker: JobOfferTracker,
	private val preferences: JobOfferAlertPreferences,
	private val autocompleteHelper: JobOfferAutocompleteNavigator,
	private val config: IziworkGlobalConfig,
	private val tutorialShouldShowModalUseCase: TutorialShouldShowModalUseCase,
	private val textSource: TextSource
) : StateViewModel() {

	// Highest scrolled position since the last time the average was stored
	private var ratingSum = 0
	private var shownCount = 0
	private var firstLoad = true
	private var searchTracked = false
	private var suggestionCount = 0

	private var ratingPending = false
		set(value) {
			// Every assignment calls the session tracking, but it returns early unless the value
			// is true.
			field = value
			trackJobOfferListSession()
		}

	val uiEvents: EventStream<GlobalSearchInteraction> = uiEventStreamFactory.create()

	/**
	 * buildPage() runs at construction with no page, so observers first see the loading section
	 * until listItems emits.
	 */
	val listState by buildPage().let { initialItems ->
		lazy(LazyThreadSafetyMode.NONE) { listItems.toLiveData(initialItems) }
	}

	private val args = JobOfferListFragmentArgs.fromSavedStateHandle(savedStateHandle)
	val introShown = args.fromOnboarding

	val fabState by lazy(LazyThreadSafetyMode.NONE) {
		uiEvents.events()
			.filter { it is GlobalSearchInteraction.FabStatusChanged }
			.map { FabUiState.from((it as GlobalSearchInteraction.FabStatusChanged).status) }
			.toLiveData(null)
	}
	val emptyState by lazy(LazyThreadSafetyMode.NONE) {
		listItems.map { it.isEmpty() }.toLiveData(null)
	}
	val headerState by lazy(LazyThreadSafetyMode.NONE) {
		searchQueryStream.toLiveData(null)
	}
	val filterState by lazy(LazyThreadSafetyMode.NONE) {
		// Null filters become an empty list.
		pageStream.map { it.filters.orEmpty() }.toLiveData(null)
	}

	private val searchQueryStream: Observable<JobOfferSearchQuery>
	private val jobOffersStream: Observable<JobOfferPage>
	private val nextPageStream: Observable<JobOfferPage>
	private val suggestionsStream: Observable<List<JobOfferSuggestion>>
	private val pageStream: Observable<JobOfferPage>
	private val openedJobOffersStream: Observable<List<String>>

	init {
		// throttleFirst drops refreshes within 500 ms of the previous one, and
		// distinctUntilChanged avoids reloading for an equal query. A query takes precedence over
		// a term; with neither, the arguments' query is used.
		searchQueryStream = uiEvents.events()
			.filter { it is GlobalSearchInteraction.QueryRefresh }
			.map { it as GlobalSearchInteraction.QueryRefresh }
			.throttleFirst(500L, TimeUnit.MILLISECONDS)
			.map { (term, query) ->
				query ?: term?.let { args.toSearchQuery().copy(term = it) } ?: args.toSearchQuery()
			}
			.retry()
			.distinctUntilChanged()
			.replay(1)
			.autoConnect(1, disposables.asConsumer())

		val loadedJobOffers = handleState(
			uiEvents.events()
				.filter { it is GlobalSearchInteraction.LoadExtendedList }
				.startWithItem(GlobalSearchInteraction.LoadExtendedList)
				.doOnNext { updateState(StateUpdate(SubmitUiModel(8), true)) }
				.switchMap { searchQueryStream }
				.switchMap { query -> missionDataSource.getJobOffers(query).map { page -> page to query } }
				.switchMap { (page, query) ->
					val lastSection = page.sections.lastOrNull()
					val jobOffers = page.sections.flatMap { it.jobOffers }
					// Only few results: preload the next page right away
					val nextPage = if (jobOffers.size > 5 || lastSection != null && !lastSection.hasMore) {
						Observable.just(Optional.empty<JobOfferListPage>())
					} else {
						missionDataSource.getNextJobOffers(query).toOptional()
					}
					nextPage.map { Triple(page, query, it) }
				}
				.map { (page, query, nextPage) -> JobOfferPage(page, query, nextPage.getOrNull()) }
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext { tracker.trackJobOffersLoaded(it) },
			12,
			errorMessageMapper = errorMessageMapper
		)
		val retryEvents = uiEvents.events()
		// After an error, the next event of any type on uiEvents resubscribes the whole load
		// chain, which starts again from LoadExtendedList.
		jobOffersStream = loadedJobOffers
			.retryWhen { errors -> errors.switchMap { retryEvents } }
			.replay(1)
			.autoConnect(1, disposables.asConsumer())

		val loadNextPageEvents = uiEvents.events()
			.filter { it is GlobalSearchInteraction.LoadNextPage }
		// withLatestFrom drops LoadNextPage until both a first page and a query exist. switchMap
		// cancels an earlier next-page request when a new one starts.
		nextPageStream = handleState(
			loadNextPageEvents.withLatestFrom(jobOffersStream, searchQueryStream)
				.switchMap { (_, page, query) ->
					missionDataSource.getNextJobOffers(query).map { nextPage -> page to nextPage }
				}
				.map { (page, nextPage) -> page.withNextPage(nextPage) }
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext { tracker.trackNextJobOffersLoaded(it) },
			errorMessageMapper = errorMessageMapper
		)
			.replay(1)
			.autoConnect(1, disposables.asConsumer())

		suggestionsStream = handleState(
			uiEvents.events()
				.filter { it is GlobalSearchInteraction.LoadExtendedList }
				.startWithItem(GlobalSearchInteraction.LoadExtendedList)
				.doOnNext { updateState(StateUpdate(SubmitUiModel(8), true)) }
				.switchMap { searchQueryStream }
				.switchMap { query -> missionDataSource.getSuggestions(query) }
				.map { it.suggestions }
				.observeOn(AndroidSchedulers.mainThread()),
			12,
			errorMessageMapper = errorMessageMapper
		)
			.replay(1)
			.autoConnect(1, disposables.asConsumer())

		// Emits whichever is newer: a fresh first page for a new search, or the current page
		// extended with its next page.
		pageStream = Observable.merge(jobOffersStream, nextPageStream)

		// Each emission is the stored ids plus only the latest clicked id. The empty start value
		// lets listItems combine before any click.
		openedJobOffersStream = uiEvents.events()
			.filter { it is GlobalSearchInteraction.JobOfferClicked }
			.map { (it as GlobalSearchInteraction.JobOfferClicked).jobOffer }
			.map { it.id }
			.startWithItem("")
			.map { jobOfferId -> preferences.openedJobOffers.map { it.first } + jobOfferId }
			.replay(1)
			.autoConnect(1, disposables.asConsumer())
	}

	// replay(1).autoConnect() keeps the stream hot, so all observers share a single subscription
	private val listItems by lazy {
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
			.autoConnect(1, disposables.asConsumer())
	}

	init {
		if (introShown) {
			appEventStream.send(OnboardingJobFeedShown)
		}

		// Computed once per view model, so averages stored during this session only take effect on
		// a later one.
		suggestionCount = computeSuggestionCount()

		bindSearchStreams()
		bindUiEvents()

		// Sent after the streams above are subscribed. With neither term nor query, it maps to the
		// search built from the fragment arguments, which drives the first load.
		uiEvents.send(GlobalSearchInteraction.QueryRefresh())

		observeTutorialModal()
	}

	/**
	 * Running mean over stored sessions: an average of 4.0 over 3 sessions with ratingSum 8 gives
	 * (12 + 8) / 4 = 5.0. It only runs after an offer was opened, because ratingPending gates it.
	 */
	private fun updateRatingAverage() {
		if (!ratingPending) return

		val count = preferences.scrollDepthCount
		val average = preferences.averageScrollDepth * count + ratingSum
		val newCount = count + 1

		preferences.scrollDepthCount = newCount
		preferences.averageScrollDepth = average / newCount

		ratingPending = false
	}

	private fun buildPage(
		pageOptional: Optional<JobOfferPage> = Optional.empty(),
		pageSuggestionOptional: Optional<List<JobOfferSuggestion>> = Optional.empty(),
		openedJobOffers: List<String> = emptyList(),
		state: SubmitUiModel = SubmitUiModel.initial()
	) = run {
		// An absent page counts as loading. An error takes precedence over both.
		val isLoading = state.isLoading || pageOptional.isAbsent()
		pageBuilder.build {
			when {
				state.hasError -> errorSection(state.errorMessage)
				isLoading -> loadingSection()
				else -> {
					val page = pageOptional.get()
					val viewState = page.sections
					val suggestions = pageSuggestionOptional.getOrNull()
					val blocInfo = page.blocInfo

					filtersHeader(page.filters)

					viewState.forEachIndexed { index, section ->
						val highlightDivider = section.hasMore && index == viewState.lastIndex
								&& !page.isComplete

						jobOfferListPageSection(highlightDivider, section) {
							section.jobOffers.forEach { jobOffer ->
								jobOfferItem(jobOffer, openedJobOffers.contains(jobOffer.id))
							}

							if (!suggestions.isNullOrEmpty() && index == 0) {
								// shownCount is written here as a side effect and later read by
								// suggestion tracking. With suggestionCount 4 and 2 offers in the
								// first section, 2 suggestions are shown.
								shownCount = minOf(suggestionCount, section.jobOffers.size)
								suggestionsSection(suggestions, shownCount)
							}
						}

						// blocInfo is added once: after the first section when that section is
						// empty, otherwise after the last section. With a single empty section,
						// the index 0 branch wins.
						if (blocInfo != null) {
							if (index == 0 && section.jobOffers.isEmpty()) {
								blocInfoSection(true) {
									blocInfoItem(blocInfo)
								}
							} else if (index == viewState.lastIndex) {
								val firstSection = viewState.firstOrNull()

								if (!firstSection?.jobOffers.isNullOrEmpty()) {
									blocInfoSection(true) {
										blocInfoItem(blocInfo)
									}
								}
							}
						}
					}
				}
			}
		}
	}

	private fun bindSearchStreams() {
		val visibilityEvents = uiEvents.events()
			.filter { it is GlobalSearchInteraction.VisibilityChanged }
			.map { it as GlobalSearchInteraction.VisibilityChanged }

		val jobEvents = appEventStream.events().filter {
			it is JobSearchEvent || it is JobAppliedEvent
		}

		val hiddenEvents = visibilityEvents.filter { !it.isVisible }

		// App events received while the list is hidden are handled once it is visible again
		jobEvents
			.bufferBetween(hiddenEvents) { visibilityEvents.filter { it.isVisible } }
			.subscribeBy(onNext = { events -> handleBufferedEvents(events) })
			.addTo(disposables)
	}

	private fun handleBufferedEvents(events: List<AppEvent>) {
		// The first buffered search event wins. Without one, any buffered event reloads the
		// current search.
		val searchEvent = events.firstOrNull { it is JobSearchEvent } as? JobSearchEvent
		if (searchEvent != null) {
			uiEvents.send(
				GlobalSearchInteraction
					.QueryRefresh(jobOffersSearchQuery = searchEvent.query)
			)
		} else if (events.isNotEmpty()) {
			uiEvents.send(GlobalSearchInteraction.LoadExtendedList)
		}
		// Sent at most once per batch, however many applied events were buffered.
		if (events.any { it is JobAppliedEvent }) appEventStream.send(AnalyticsEvent("job_apply"))
	}

	/**
	 * Most interactions pass through throttleFirst, so repeated taps within 500 ms are ignored.
	 */
	private fun bindUiEvents() {
		val unit = TimeUnit.MILLISECONDS

		uiEvents.events()
			.filter { it is GlobalSearchInteraction.JobOfferOpened }
			.throttleFirst(500L, unit)
			.subscribe { event ->
				if (event is GlobalSearchInteraction.JobOfferOpened) ratingPending = true
			}
			.addTo(disposables)

		uiEvents.events()
			.filter { it is GlobalSearchInteraction.ListExited }
			.throttleFirst(500L, unit)
			.subscribe { event ->
				if (event is GlobalSearchInteraction.ListExited) updateRatingAverage()
			}
			.addTo(disposables)

		uiEvents.events()
			.filter { it is GlobalSearchInteraction.FetchExtendedList }
			.throttleFirst(500L, unit)
			.subscribe { event ->
				if (event is GlobalSearchInteraction.FetchExtendedList) {
					uiEvents.send(GlobalSearchInteraction.Refresh)
				}
			}
			.addTo(disposables)

		uiEvents.events()
			.filter { it is GlobalSearchInteraction.BackClicked }
			.throttleFirst(500L, unit)
			.subscribe { event ->
				if (event is GlobalSearchInteraction.BackClicked) {
					navigationStream.postEvent(NavigationEvent.back())
				}
			}
			.addTo(disposables)

		uiEvents.events()
			.filter { it is GlobalSearchInteraction.JobOfferClicked }
			.map { (it as GlobalSearchInteraction.JobOfferClicked).jobOffer }
			.throttleFirst(500L, unit)
			.withLatestFrom(pageStream) { jobOffer, page -> jobOffer to page }
			.subscribeBy(onNext = { (jobOffer, page) -> onOfferOpened(jobOffer, page) })
			.addTo(disposables)

		uiEvents.events()
			.filter { it is GlobalSearchInteraction.SaveSearchClicked }
			.throttleFirst(500L, unit)
			.withLatestFrom(pageStream)
			.subscribeBy(onNext = { (_, page) -> trackSearchShown(page) })
			.addTo(disposables)

		uiEvents.events()
			.filter { it is GlobalSearchInteraction.SuggestionClicked }
			.map { it as GlobalSearchInteraction.SuggestionClicked }
			.throttleFirst(500L, unit)
			.withLatestFrom(searchQueryStream)
			.subscribeBy(onNext = { (event, query) ->
				tracker.trackSuggestionClicked(event.suggestion, shownCount)
				val term = JobOfferQuerySearchTerm(event.suggestion.label)
				uiEvents.send(
					GlobalSearchInteraction.QueryRefresh(jobOffersSearchQuery = query.copy(term = term))
				)
			})
			.addTo(disposables)

		uiEvents.events()
			.filter { it is GlobalSearchInteraction.AutocompleteClicked }
			.throttleFirst(500L, unit)
			.withLatestFrom(searchQueryStream)
			.subscribeBy(onNext = {
				autocompleteHelper.open("job", AutocompleteFlowData(it.second))
			})
			.addTo(disposables)

		uiEvents.events()
			.filter { it is GlobalSearchInteraction.SearchTermChanged }
			.map { it as GlobalSearchInteraction.SearchTermChanged }
			.throttleFirst(500L, unit)
			.map { it.query to it.term }
			.subscribeBy(onNext = { (query, term) ->
				when {
					query != null -> uiEvents.send(
						GlobalSearchInteraction.QueryRefresh(jobOffersSearchQuery = query)
					)
					else -> uiEvents.send(
						GlobalSearchInteraction.QueryRefresh(jobOfferQuerySearchTerm = term)
					)
				}
			})
			.addTo(disposables)

		uiEvents.events()
			.filter { it is GlobalSearchInteraction.InterestOnlyToggled }
			.map { (it as GlobalSearchInteraction.InterestOnlyToggled).isChecked }
			.throttleFirst(500L, unit)
			.withLatestFrom(searchQueryStream) { isChecked, query -> isChecked to query }
			.subscribeBy(onNext = { (isChecked, oldQuery) ->
				val term = JobOfferQuerySearchTerm(hasInterestOnly = isChecked)
				uiEvents.send(
					GlobalSearchInteraction.QueryRefresh(
						jobOffersSearchQuery = oldQuery.copy(term = term)
					)
				)
			})
			.addTo(disposables)

		uiEvents.events()
			.filter { it is GlobalSearchInteraction.FilterAction }
			.map { it as GlobalSearchInteraction.FilterAction }
			.throttleFirst(500L, unit)
			.withLatestFrom(searchQueryStream, pageStream)
			.subscribeBy(onNext = { (action, oldQuery, prevPage) ->
				when (action) {
					is GlobalSearchInteraction.FilterAction.ChipClick -> tracker.trackFilterChipClicked(action.chip)
					is GlobalSearchInteraction.FilterAction.IconClick -> tracker.trackFilterIconClicked()
					is GlobalSearchInteraction.FilterAction.TooltipClick -> tracker.trackFilterTooltipClicked()
				}

				val configWithFacets = JobOfferSearchFilter(
					isToggled = oldQuery.hasInterestOnly == true,
					filters = prevPage.filters
				)

				navigator.openFilters(configWithFacets)
			})
			.addTo(disposables)

		// Not throttled, so every scroll update can raise the maximum.
		uiEvents.events()
			.filter { it is GlobalSearchInteraction.JobOfferScrollAction }
			.map { it as GlobalSearchInteraction.JobOfferScrollAction }
			.withLatestFrom(pageStream)
			.subscribeBy(onNext = { (scrollAction, page) ->
				page.sections.findScrollPosition(scrollAction.lastScrollFinalJobOfferKey) { position ->
					ratingSum = ratingSum.coerceAtLeast(position)
				}
			})
			.addTo(disposables)

		uiEvents.events()
			.filter { it is GlobalSearchInteraction.SuggestionsShown }
			.map { it as GlobalSearchInteraction.SuggestionsShown }
			.throttleFirst(500L, unit)
			.withLatestFrom(suggestionsStream)
			.subscribeBy(onNext = { (_, suggestions) ->
				if (firstLoad) {
					tracker.trackSuggestionsShown(suggestions, shownCount)
					firstLoad = false
				}
			})
			.addTo(disposables)
	}

	private fun onOfferOpened(jobOffer: JobOffer, page: JobOfferPage) {
		// The first section that contains the offer gives (section index, index in section). If no
		// section contains it, position and sectionId are null.
		val positions = page.sections.withIndex()
			.dropWhile { it.value.jobOffers.indexOf(jobOffer) == -1 }
			.map { (sectionIndex, section) -> sectionIndex to section.jobOffers.indexOf(jobOffer) }
		val position = positions.getOrNull(0)
		val sectionId = position?.let { page.sections.getOrNull(it.first)?.id }

		uiEvents.send(GlobalSearchInteraction.JobOfferOpened)
		tracker.trackJobOfferClicked(jobOffer, position, sectionId)
		navigator.openJobOffer(jobOffer.id, sectionId)
	}

	private fun trackSearchShown(page: JobOfferPage) {
		// Blocks a second save while one is in flight or after the FAB started hiding. The flag is
		// reset on both success and error.
		if (searchTracked || fabState.value is FabUiState.AnimateThenHide) return

		searchTracked = true
		tracker.trackSearchAlertSaved(
			page.filters?.firstOrNull {
				it.type == JobOfferFilter.JobOfferFilterType.SEARCH
			}?.value as? JobOfferFilter.FilterValue.Search
		)

		val acceptedSectors = page.filters ?: emptyList()

		// Every filter of the current page is saved as the alert. On error the FAB returns to
		// CAN_SAVE.
		handleLoading(workerJobAlertDataSource.saveJobAlert(acceptedSectors))
			.subscribeBy(
				onError = {
					searchTracked = false
					uiEvents.send(GlobalSearchInteraction.FabStatusChanged(FabStatus.CAN_SAVE))
					headsUpStream.showError(it)
				},
				onNext = {
					if (introShown) appEventStream.sendJobAlertSaved()
					searchTracked = false
					uiEvents.send(GlobalSearchInteraction.FabStatusChanged(FabStatus.ANIMATE_AND_HIDE))
				}
			)
			.addTo(disposables)
	}

	// Tracked at most once per hour while an opened job offer is pending
	private fun trackJobOfferListSession() {
		if (!ratingPending) return

		fun track(now: Long) {
			tracker.trackJobOfferListSession()
			preferences.lastSessionTrackedAt = now
		}

		val now = Instant.now().toEpochMilli()
		val lastTrackedAt = preferences.lastSessionTrackedAt
		// Zero means no session has been tracked yet, so the first call always tracks.
		if (lastTrackedAt == 0L) {
			track(now)
			return
		}
		// Strictly more than one hour: with lastTrackedAt 1_000_000, now must exceed 4_600_000 ms.
		if (now - TimeUnit.HOURS.toMillis(1L) > lastTrackedAt) {
			track(now)
		}
	}

	private fun observeTutorialModal() {
		tutorialShouldShowModalUseCase(TutorialShouldShowModalUseCase.Params(listOf(UserModalFlow.JOB_FEED)))
			.onErrorComplete()
			.subscribeBy(
				onError = {
					Logger.error("Error can't display verify experience dialog with: $it")
				},
				onNext = {
					if (it.isPresent) {
						navigationStream.postDeepLinkRequest(it.get())
					}
				}
			)
			.addTo(disposables)
	}

	// Number of suggestions shown, based on the average scroll depth once enough sessions were recorded
	private fun computeSuggestionCount(): Int {
		// The cast throws if config.get() returns another type, and since this runs from init,
		// construction fails.
		val suggestion = (config.get() as SoldaniaConfig.MobileSearchSetup).searchSuggestion
		val defaultSuggestion = suggestion.defaultCount
		val suggestionSetup = suggestion.countRange
		val threshold = suggestion.minimumSessions
		if (preferences.scrollDepthCount < threshold) {
			return defaultSuggestion
		}
		val average = preferences.averageScrollDepth.roundToInt()
		if (average < suggestionSetup.first) {
			return suggestionSetup.first
		}
		// Clamps the rounded average into countRange: with 2..6, an average of 7.4 gives 6 and 1.2
		// gives 2.
		return if (average > suggestionSetup.last) suggestionSetup.last else average
	}


    private object SuggestionItemsMapper : Function<JobOfferSuggestionPage, List<*>> {

        override fun apply(page: JobOfferSuggestionPage): List<*> {
            // Destructuring takes only component1 of the page. Any other fields are dropped.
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

    private object FilterClickFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.FilterClick
    }

    private object FilterClickCast : Function<Any, JobSearchAction.FilterClick> {

        /**
         * Must follow FilterClickFilter or FilterClickEventFilter. Any other event throws
         * ClassCastException.
         */
        override fun apply(event: Any): JobSearchAction.FilterClick = event as JobSearchAction.FilterClick
    }

    private object QueryRefreshFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.QueryRefresh
    }

    private object QueryRefreshCast : Function<Any, JobSearchAction.QueryRefresh> {

        /**
         * Must follow QueryRefreshFilter. Any other event throws ClassCastException.
         */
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
                // The initial value is set before addSource, so an observer sees it even if the
                // stream has not emitted yet. Each later source value overwrites it.
                val mediator = MediatorLiveData<Any?>()
                mediator.value = initial
                mediator.addSource(source) { mediator.value = it }
                return mediator
            }
            // With no initial value, the stream's LiveData is returned as is and observers see
            // nothing until it emits.
            return source
        }
    }

    /** Exposes the stream as LiveData, seeded with the initial value when one is given. */
    private class ListItemsLiveDataInitializer(
        private val initialValue: Any?,
        private val viewModel: JobSearchViewModel,
    ) : () -> LiveData<*> {

        override fun invoke(): LiveData<*> {
            // Each invoke builds a new item stream from the repository, resources and actions.
            val source = jobOfferListItems(
                viewModel.jobOffersRepository,
                viewModel.resourceProvider,
                viewModel.actions,
            ).toLiveData()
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

    /** Exposes the stream as LiveData, seeded with the initial value when one is given. */
    private class FabCellLiveDataInitializer(
        private val initialValue: Any?,
        private val viewModel: JobSearchViewModel,
    ) : () -> LiveData<*> {

        override fun invoke(): LiveData<*> {
            // The fab is recomputed on every state emission, not only when loading, error or
            // results change.
            val fabCells = viewModel.state.map(FabCellMapper(viewModel))
            val source = fabCells.toLiveData()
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

    /** Exposes the stream as LiveData, seeded with the initial value when one is given. */
    private class LoadingLiveDataInitializer(
        private val initialValue: Any?,
        private val viewModel: JobSearchViewModel,
    ) : () -> LiveData<*> {

        override fun invoke(): LiveData<*> {
            // Refresh and load start both map to true, and success and failure both map to false.
            // distinctUntilChanged merges a refresh directly followed by a load start into one
            // true, so onLoadingChanged runs only when the flag actually flips.
            val loading = Observable.merge(
                listOf(
                    viewModel.listEvents.observe().filter(LoadingStartedFilter).map(StartedLoadingMapper),
                    viewModel.actions.observe().filter(QueryRefreshActionFilter).map(RefreshLoadingMapper),
                    viewModel.listEvents.observe().filter(LoadingSucceededFilter).map(SucceededLoadingMapper),
                    viewModel.listEvents.observe().filter(LoadingFailedFilter).map(FailedLoadingMapper),
                )
            ).distinctUntilChanged().doOnNext(LoadingConsumer(viewModel))
            // Subscribing to this LiveData also subscribes to the four merged sources. Each
            // listEvents filter uses its own observe() call.
            val source = loading.toLiveData()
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

    /** Exposes the stream as LiveData, seeded with the initial value when one is given. */
    private class SelectedFiltersLiveDataInitializer(
        private val initialValue: Any?,
        private val viewModel: JobSearchViewModel,
    ) : () -> LiveData<*> {

        override fun invoke(): LiveData<*> {
            // Each selectedFilters emission is mapped before it reaches LiveData.
            val filters = viewModel.selectedFilters.map(SelectedFiltersMapper)
            val source = filters.toLiveData()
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
        private val events: Observable<out Any?>,
    ) : Function<Observable<Throwable>, ObservableSource<*>> {

        /**
         * An error emits nothing by itself. Only a RetryLoadClick that arrives after that error
         * produces a value, so the stream stays stopped until the user retries.
         */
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

        /**
         * Must follow ScreenDisplayStateFilter. Any other event throws ClassCastException.
         */
        override fun apply(event: Any): JobSearchAction.ScreenDisplayStateChange =
            event as JobSearchAction.ScreenDisplayStateChange
    }

    private object ListStateEventFilter : Predicate<JobListEvent> {

        /**
         * Only these four list events pass. Any other JobListEvent subtype is ignored.
         */
        override fun test(event: JobListEvent): Boolean =
            event is LoadingSucceeded || event is LoadingFailed || event is LoadingStarted || event is ListCleared
    }

    private object ScreenHiddenFilter : Predicate<JobSearchAction.ScreenDisplayStateChange> {

        /**
         * This is the exact complement of ScreenDisplayedFilter, so each display change passes
         * exactly one of the two.
         */
        override fun test(change: JobSearchAction.ScreenDisplayStateChange): Boolean = !change.isDisplayed
    }

    private object ScreenDisplayedFilter : Predicate<JobSearchAction.ScreenDisplayStateChange> {

        override fun test(change: JobSearchAction.ScreenDisplayStateChange): Boolean = change.isDisplayed
    }

    private object SearchClickFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.SearchClick
    }

    private object HasInterestFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.HasInterest
    }

    private object JoinJobOfferFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.JoinJobOffer
    }

    private class LoadingConsumer(
        private val viewModel: JobSearchViewModel,
    ) : Consumer<Boolean> {

        /**
         * The flag reaches here only after distinctUntilChanged, so a repeated value never
         * triggers it twice.
         */
        override fun accept(isLoading: Boolean) {
            viewModel.onLoadingChanged(isLoading)
        }
    }

    private object JobOfferFabClickFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.JobOfferFabClick
    }

    private object StartedLoadingMapper : Function<JobListEvent, Boolean> {

        /**
         * Any LoadingStarted turns the loading flag on.
         */
        override fun apply(event: JobListEvent): Boolean = true
    }

    private object RefreshLoadingMapper : Function<JobSearchAction, Boolean> {

        /**
         * A query refresh turns loading on right away, before the list reports LoadingStarted.
         */
        override fun apply(event: JobSearchAction): Boolean = true
    }

    private object LoadExtendedListFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.LoadExtendedList
    }

    private object SucceededLoadingMapper : Function<JobListEvent, Boolean> {

        /**
         * LoadingSucceeded and LoadingFailed both clear the flag, so failure never leaves it stuck
         * on.
         */
        override fun apply(event: JobListEvent): Boolean = false
    }

    private object ScrollHighestIdFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.ScrollHighestId
    }

    private object FailedLoadingMapper : Function<JobListEvent, Boolean> {

        override fun apply(event: JobListEvent): Boolean = false
    }

    private object FetchExtendedListFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.FetchExtendedList
    }

    private object LoadingStartedFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is LoadingStarted
    }

    private object FetchExtendedListCast : Function<Any, JobSearchAction.FetchExtendedList> {

        /**
         * Must follow FetchExtendedListFilter. Any other event throws ClassCastException.
         */
        override fun apply(event: Any): JobSearchAction.FetchExtendedList = event as JobSearchAction.FetchExtendedList
    }

    private object QueryRefreshActionFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.QueryRefresh
    }

    private object CloseSearchCast : Function<Any, JobSearchAction.CloseSearch> {

        /**
         * The cast throws ClassCastException unless the event is a CloseSearch.
         */
        override fun apply(event: Any): JobSearchAction.CloseSearch = event as JobSearchAction.CloseSearch
    }

    private object LoadingSucceededFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is LoadingSucceeded
    }

    private object OpenSearchFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.OpenSearch
    }

    private object LoadingFailedFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is LoadingFailed
    }

    private object OpenSearchCast : Function<Any, JobSearchAction.OpenSearch> {

        /**
         * Must follow OpenSearchFilter. Any other event throws ClassCastException.
         */
        override fun apply(event: Any): JobSearchAction.OpenSearch = event as JobSearchAction.OpenSearch
    }

    private class PageCombiner(
        private val viewModel: JobSearchViewModel,
    ) : Function4<Optional<*>, Optional<*>, List<*>, JobSearchState, List<*>> {

        /**
         * The arguments go to buildPage in the same order. Swapping the two Optional sections here
         * would swap them on the page.
         */
        override fun apply(
            firstSection: Optional<*>,
            secondSection: Optional<*>,
            items: List<*>,
            state: JobSearchState,
        ): List<*> = viewModel.buildPage(firstSection, secondSection, items, state)
    }

    private object FilterClickEventFilter : Predicate<Any> {

        override fun test(event: Any): Boolean = event is JobSearchAction.FilterClick
    }

    /** The fab is only offered once results are shown and nothing is loading or failing. */
    private class FabCellMapper(
        private val viewModel: JobSearchViewModel,
    ) : Function<JobSearchState, Optional<FabButtonObdeRa>> {

        override fun apply(state: JobSearchState): Optional<FabButtonObdeRa> {
            // All three conditions must hold. For example, a state that has results but is still
            // loading, or has an error, gets no fab.
            if (!state.isLoading && !state.hasError && state.hasResults) {
                return Optional.of(viewModel.cellFactory.buildCell(FabCellBuilder))
            }
            return Optional.empty()
        }

        private object FabCellBuilder : (JobOfferCellFactory.CellBuilder) -> FabButtonObdeRa {

            override fun invoke(builder: JobOfferCellFactory.CellBuilder): FabButtonObdeRa =
                builder.fabButtonCell()
        }
    }

    private object FilterClickEventCast : Function<Any, JobSearchAction.FilterClick> {

        override fun apply(event: Any): JobSearchAction.FilterClick = event as JobSearchAction.FilterClick
    }
}
