/*
 * Runs a job-offer filter screen. It loads a filter page, either from the navigation arguments or
 * from the data source, and folds answer events from the UI into a running answer. For each answer
 * it requests a result count, and it builds list cells and a sticky call-to-action from the page,
 * the answer and the submit state. Data flows from pageFlow to answerFlow to searchFlow, and
 * createPageStream and pageLiveData combine these with stateStream(). One event relay carries both
 * view events and events this class posts back, so refresh, answer and submit events all meet in
 * the same stream.
 */
package app.joboffer.filter

import androidx.lifecycle.SavedStateHandle
import app.autocomplete.AutocompleteNavigator
import app.jalvevex.events.EventRelay
import app.jalvevex.events.JobSearchEvent
import datasource.MissionDataSource
import app.extensions.toLiveData
import app.refresh.CityChangeEvent
import app.refresh.JobOfferFilterAnswer2
import app.refresh.LocationChangeEvent
import app.refresh.RefreshEvent
import app.refresh.ResetFilterEvent
import app.refresh.SearchSubmitEvent
import com.soldania.core.data.model.City
import com.soldania.core.data.model.mission.job.JobOfferCity
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferFilter.FilterValue.Search
import com.soldania.core.data.model.mission.job.JobOfferFilterAnswer
import com.soldania.core.data.model.mission.job.JobOfferFilterPage
import com.soldania.core.data.model.mission.job.JobOfferFilterQuestionAnswer
import com.soldania.core.data.model.mission.job.JobOfferMissionType
import com.soldania.core.data.model.mission.job.JobOfferRequiredExperience
import com.soldania.core.data.model.mission.job.JobOfferListCount
import com.soldania.core.data.model.mission.job.JobOfferQuerySearchTerm
import com.soldania.core.data.model.mission.job.JobOfferSearchFilter
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import com.soldania.core.data.model.mission.job.findFilter
import com.soldania.core.data.model.mission.job.toFilterCode
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.JobOfferTracker
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.Optional
import java.util.concurrent.TimeUnit
import rx.extensions.disposeWith
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.publishFirstDelayed
import rx.extensions.startWithEmptyOptional
import app.schedulers.AppSchedulers

class JobOfferSearchViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: JobOfferFilterController,
    private val autocompleteHelper: AutocompleteNavigator,
    private val missionDataSource: MissionDataSource,
    private val jobOfferTracker: JobOfferTracker,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay,
    private val filterStateAccumulator: JobOfferFilterReducer
) : StateViewModel() {

    /**
     * Navigation arguments are read once at construction; searchFilter is null when none were
     * passed, and then filter is null too.
     */
    private val searchParams = JobOfferFilterFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val searchFilter: JobOfferSearchFilter? = searchParams.jobOfferSearchFilter
    /**
     * Only used to supply a fallback search term to createQuery when the loaded page's own SEARCH
     * filter has no value.
     */
    private val filter = searchFilter?.jobOfferFilterList?.findFilter(JobOfferFilter.JobOfferFilterType.SEARCH)

    /**
     * Created per ViewModel and shared both ways: the view posts into it through getUiEventStream,
     * and bindEvents posts LocationAnswer and RefreshEvent back into it.
     */
    private val uiEventStream = uiEventStreamFactory.create()
    fun getUiEventStream(): EventRelay {
        return uiEventStream
    }

    /**
     * The RefreshEvent(false) start item makes the first load happen without any UI event;
     * switchMap drops an in-flight load when a newer refresh arrives.
     */
    private val pageFlow: Observable<JobOfferFilterPage> =
        uiEventStream.events
            .filter { it is RefreshEvent }
            .map { it as RefreshEvent }
            .startWithItem(RefreshEvent(false))
            .switchMap { refreshEvent: RefreshEvent ->
                if (searchFilter?.comingFromDeeplink == true) {
                    // the search query is already fully defined, so we just display it
                    Observable.just(JobOfferFilterPage(searchFilter.jobOfferFilterList ?: emptyList()))
                } else {
                    // resetFilter is passed straight through, so only a RefreshEvent(true), posted
                    // by the reset handler, asks for a reset page.
                    missionDataSource.getJobOfferFilter(refreshEvent.resetFilter).map { it as JobOfferFilterPage }
                }
            }
            .observeOn(AppSchedulers.main())
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .let {
                // On resubscription after an error, the whole chain above restarts, including the
                // RefreshEvent(false) start item, so the retried load runs with resetFilter false.
                val events = uiEventStream.events
                it.retryWhen { errors: Observable<Throwable> ->
                    errors.flatMap {
                        // a failed load is resubscribed on the next refresh event
                        events.filter { it is RefreshEvent }.take(1)
                    }
                }
            }
            .replay(1).autoConnect(1, disposeWith(disposables))

    /**
     * Each new page restarts the scan, seeded with filterPage.toFilterAnswer(); scan emits that
     * seed first, so a page immediately yields an answer, and answers folded for an older page are
     * discarded. Example: page P, then events A1 and A2, emits seed, applyEvent(seed, A1), then
     * applyEvent of that result with A2.
     */
    private val answerFlow = pageFlow
        .switchMap { filterPage ->
            uiEventStream.events
                .filter { it is JobOfferFilterAnswer2 }
                .map { it as JobOfferFilterAnswer2 }
                .observeOn(AppSchedulers.io())
                .scan(filterPage.toFilterAnswer()) { filterAnswer, event ->
                    filterStateAccumulator.applyEvent(filterAnswer, event)
                }
        }
        .subscribeOn(AppSchedulers.main())
        .replay(1).autoConnect(1, disposeWith(disposables))

    /**
     * One count request per answer; switchMap discards a pending count when the answer changes.
     * doNotStoreParameters is false here, unlike in submitSearch for deeplinks.
     */
    private val searchFlow = answerFlow.publishFirstDelayed(250L, TimeUnit.MILLISECONDS)
        .switchMap { answer ->
            missionDataSource.getJobOfferListCount(
                createQuery(
                    filterAnswer = answer,
                    searchValue = (filter?.filterValue as? Search?)?.searchValue,
                    doNotStoreParameters = false
                )
            ).map { it as JobOfferListCount }
                .onErrorResumeWith(
                    // a failed count request ends quietly instead of terminating the stream
                    Observable.empty()
                )
        }
        .observeOn(AppSchedulers.main())
        .replay(1).autoConnect(1, disposeWith(disposables))

    /**
     * Built once on first read; the !! throws if buildCell returns null. LazyThreadSafetyMode.NONE
     * means this must only be read from one thread.
     */
    val cellLiveData by lazy(LazyThreadSafetyMode.NONE) {
        Observable.just(Optional.of(pageBuilder.buildCell { (this as JobOfferFilterController.FilterSectionBuilder).addCta() }!!)).toLiveData()
    }

    /**
     * combineLatest emits nothing until the first count arrives, so no CTA is shown before a count
     * request succeeds.
     */
    val pageLiveData by lazy(LazyThreadSafetyMode.NONE) {
        Observable.combineLatest(
            searchFlow.map { it.count },
            stateStream()
        )
        { count, state ->
            if (!state.hasContentNotFound
                && !state.hasContentLoadingError
                && state.isCtaVisible
            ) {
                // The button is enabled only when isCtaEnabled is true and isSending is false.
                // Example: isCtaEnabled true and isSending true give a disabled button with the
                // sending flag set.
                Optional.of(pageBuilder.buildCell {
                    (this as JobOfferFilterController.FilterSectionBuilder).addStickyCta(count, state.isCtaEnabled && !state.isSending, state.isSending)
                } as StickyCtaStemCell)
            } else {
                Optional.empty<StickyCtaStemCell>()
            }
        }.toLiveData()

    }

    val itemsLiveData by lazy(LazyThreadSafetyMode.NONE) {
        resultsLazy.toLiveData()
    }

    /**
     * Uses the default synchronized lazy, so the page stream is created once even if first touched
     * from two threads.
     */
    private val resultsLazy by lazy {
        createPageStream()
    }

    private fun bindLoadingState() {
        // Feeds the inverse of isSending into bindState.
        bindState(stateStream().map { !it.isSending }, 512)
    }

    /**
     * Each handler uses throttleFirst(500 ms), so only the first event in each 500 ms window is
     * handled and quick repeated taps are ignored.
     */
    private fun bindEvents() {
        // city change
        uiEventStream.events
            .filter { it is CityChangeEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is CityChangeEvent) {
                    autocompleteHelper.openAutocomplete("city")
                }
            }
            .addTo(disposables)

        // radius answer
        uiEventStream.events
            .filter { it is LocationChangeEvent }
            .map { it as LocationChangeEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(
                uiEventStream.events
                    .filter { it is CityChangeEvent }
                    .map { it as CityChangeEvent }
            )
            .subscribeBy { (locationEvent, cityEvent) ->
                uiEventStream.post(
                    JobOfferFilterAnswer2.LocationAnswer(
                        answer = cityEvent.city,
                        city = locationEvent.location
                    )
                )
            }
            .addTo(disposables)

        // reset filters
        uiEventStream.events
            .filter { it is ResetFilterEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is ResetFilterEvent) {
                    // Tracking happens before the refresh is posted. The RefreshEvent(true) then
                    // reloads pageFlow with resetFilter true, and the new page reseeds answerFlow.
                    jobOfferTracker.trackRelevancyOpen()
                    uiEventStream.onNext(RefreshEvent(true))
                }
            }
            .addTo(disposables)

        // show missions
        uiEventStream.events
            .filter { it is SearchSubmitEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(answerFlow, searchFlow)
            .subscribeBy { submitParams -> submitSearch(submitParams) }
            .addTo(disposables)

    }

    /**
     * Posts the query app-wide, tracks it with the count, then navigates back, in that order.
     * doNotStoreParameters is true only for a search that came from a deeplink.
     */
    private fun submitSearch(submitParams: Triple<Any, JobOfferFilterAnswer, JobOfferListCount>) {
        val filterAnswer = submitParams.second
        val count = submitParams.third
        val query = createQuery(
            filterAnswer,
            (filter?.filterValue as? Search?)?.searchValue,
            searchFilter?.comingFromDeeplink == true
        )
        appEventStream.post(JobSearchEvent(query))
        jobOfferTracker.trackSearchQuery(query, count.count)
        navigationStream.postEvent(NavigationEvent.back())
    }

    companion object {
        /**
         * Walks the filters of the answer's page, not the navigation arguments. A filter without
         * an answer yields its default: an empty set, a null city, a radius of -1, or a null
         * isNew. If two filters share a type, the later one overwrites the earlier.
         */
        private fun createQuery(
            filterAnswer: JobOfferFilterAnswer,
            searchValue: String?,
            doNotStoreParameters: Boolean
        ): JobOfferSearchQuery {

            var city: City? = null
            // -1 marks the absence of a radius and is checked below.
            var radius = -1
            var missionTypes = emptySet<JobOfferMissionType>()
            var requiredExperiences = emptySet<JobOfferRequiredExperience>()
            var search: String? = null
            var isNew: Pair<Boolean, Boolean>? = null

            filterAnswer.filterPage.filters
                .forEach { filter ->
                    val answer = filterAnswer.answerByQuestionMap[filter.id] as? JobOfferFilterQuestionAnswer
                    when (filter.type) {
                        JobOfferFilter.JobOfferFilterType.MISSION_TYPE ->
                            missionTypes = answer?.missionTypes ?: emptySet()
                        JobOfferFilter.JobOfferFilterType.LOCATION ->
                            city = answer?.location
                        JobOfferFilter.JobOfferFilterType.RADIUS ->
                            radius = answer?.radius ?: -1
                        JobOfferFilter.JobOfferFilterType.SEARCH ->
                            search = (filter.filterValue as? Search)?.searchValue
                        JobOfferFilter.JobOfferFilterType.EXPERIENCES -> {
                            requiredExperiences = answer?.requiredExperiences ?: emptySet()
                        }
                        JobOfferFilter.JobOfferFilterType.IS_NEW ->
                            isNew = answer?.isNew
                    }
                }

            // Without both a city and a radius, no city criterion is sent
            val selectedCity = city
            // Example: a city with a radius of 20 gives a JobOfferCity with radius 20. A city with
            // no radius answer keeps radius at -1, and a radius with no city gives a null city;
            // both send no city criterion.
            val jobCity = if (selectedCity != null && radius != -1) {
                JobOfferCity(
                    name = selectedCity.name,
                    location = selectedCity.location,
                    radius = radius
                )
            } else {
                null
            }
            return JobOfferSearchQuery(
                search = JobOfferQuerySearchTerm(search ?: searchValue),
                city = jobCity,
                isNew = isNew,
                missionTypes = missionTypes.toList(),
                requiredExperiences = requiredExperiences.toList(),
                doNotStoreParameters = doNotStoreParameters
            )
        }
    }

    /**
     * The empty start values let a loader render before the page or answer exist.
     * distinctUntilChanged skips emitting a rebuilt list that is equal to the previous one.
     */
    private fun createPageStream() = Observable.combineLatest(
        pageFlow.mapToOptional().startWithEmptyOptional(),
        answerFlow.mapToOptional().startWithEmptyOptional(),
        stateStream()
    )
    { page: Optional<JobOfferFilterPage>, jobOfferFilterAnswerOptional: Optional<JobOfferFilterAnswer>, uimodel: SubmitUiModel ->
        buildPages(page, jobOfferFilterAnswerOptional, uimodel)
    }
        .subscribeOn(AppSchedulers.main())
        .distinctUntilChanged()
        .replay(1).autoConnect(1, disposeWith(disposables))

    private fun buildPages(
        pageOptional: Optional<JobOfferFilterPage>,
        jobOfferFilterAnswerOptional: Optional<JobOfferFilterAnswer>,
        state: SubmitUiModel
    ): List<*> {
        // Loading is true until both a page and an answer are present, even when the state itself
        // is not loading.
        val isLoading = state.isLoading ||
                pageOptional.isAbsent() ||
                jobOfferFilterAnswerOptional.isAbsent()
        return pageBuilder.build { builder: JobOfferFilterController.FilterSectionBuilder ->
            if (state.hasContentLoadingError) {
                builder.createMessageState(state.contentLoadingErrorMessage)
            } else if (isLoading) {
                builder.loaderCell()
            } else {
                val page = pageOptional.get()
                val jobAnswer = jobOfferFilterAnswerOptional.get()
                // Sections follow FilterTypeComparator order, not page order. Each section shows
                // the answer if one exists and otherwise the default from the filter's own value.
                page.filters.sortedWith(FilterTypeComparator())
                    .forEach { filter ->
                        val answer = jobAnswer.answerByQuestionMap[filter.id] as? JobOfferFilterQuestionAnswer
                        when (filter.type) {
                            JobOfferFilter.JobOfferFilterType.MISSION_TYPE -> {
                                val missionType = filter.filterValue as JobOfferFilter.FilterValue.MissionType
                                val value = answer?.missionTypes ?: missionType.missionTypeValue.toSet()
                                builder.addMissionTypeSection(value, missionType.allowedValues)
                            }
                            JobOfferFilter.JobOfferFilterType.LOCATION -> {
                                val location = filter.filterValue as JobOfferFilter.FilterValue.Location
                                val city = answer?.location ?: location.toCity()
                                builder.addLocationSection(location, city)
                            }
                            JobOfferFilter.JobOfferFilterType.RADIUS -> {
                                val radius = filter.filterValue as JobOfferFilter.FilterValue.Radius
                                val value = answer?.radius ?: radius.intValue
                                builder.addRadiusSection(radius, value)
                            }
                            JobOfferFilter.JobOfferFilterType.IS_NEW -> {
                                val isNew = filter.filterValue as JobOfferFilter.FilterValue.IsNew
                                // The default is read from booleanValue and cast to a Pair.
                                val value = answer?.isNew ?: isNew.booleanValue as Pair<Boolean, Boolean>
                                builder.addIsNewSection(isNew, value)
                            }
                            JobOfferFilter.JobOfferFilterType.EXPERIENCES -> {
                                val experiences = filter.filterValue as JobOfferFilter.FilterValue.Experiences
                                val values = answer?.requiredExperiences ?: experiences.experiencesValue.toSet()
                                builder.addExperienceSection(values, experiences.allowedValues)
                            }
                            // SEARCH is handle at another place
                            JobOfferFilter.JobOfferFilterType.SEARCH -> Unit
                        }
                    }
            }
        }
    }

    /**
     * Orders filters by the code of their type. sortedWith is stable, so filters with equal codes
     * keep their page order.
     */
    internal class FilterTypeComparator : Comparator<JobOfferFilter> {
        override fun compare(o1: JobOfferFilter, o2: JobOfferFilter): Int {
            return compareValues(o1.type.toFilterCode(), o2.type.toFilterCode())
        }
    }


    /**
     * Placed after all property initializers, which Kotlin runs in textual order, so the streams
     * exist here. bindEvents subscribes to answerFlow and searchFlow through withLatestFrom, which
     * connects them and starts the first page load at construction.
     */
    init {
        bindLoadingState()
        bindEvents()
        jobOfferTracker.trackAutocompleteClose()
    }
}
