/*
 * Runs the signed-out job offer feed. UI events arrive on uiEventStream and become search queries;
 * each query is fetched from missionDataSource, merged with the loading and error state from
 * stateStream(), and handed to pageBuilder. The result is exposed as LiveData. Clicks track
 * analytics and either post navigation events or open authentication. The location CTA and city
 * autocomplete feed a new SearchQueryEvent back into the same stream. Shared streams use
 * replay(1).autoConnect, so late subscribers get the last value, and they are torn down with
 * disposables.
 */
package app.talrara

import progress.withProgressDialog
import app.extensions.toLiveData
import location.GetCityUseCase
import contract.navigation.Destination
import app.autocomplete.AutocompleteNavigator
import datasource.MissionDataSource
import android.content.Intent
import androidx.lifecycle.LiveData
import com.soldania.android.dialog.base.LocationNotEnabledDialog
import com.soldania.android.dialog.base.LocationProgressDialog
import com.soldania.android.dialog.base.PermissionRationaleDialog
import com.soldania.android.dialog.base.profile.LocationNotFoundDialog
import com.soldania.core.data.exception.LocationNotEnabledException
import com.soldania.core.data.exception.LocationNotFoundException
import com.soldania.core.data.exception.PermissionNotGrantedException
import com.soldania.core.data.model.City
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.mission.job.AuthJobOfferPage
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferListPublicPage
import com.soldania.core.data.model.mission.job.JobOfferListPublicPageSection
import com.soldania.core.data.model.mission.job.JobOfferListPublicQuery
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.action.Action
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.preference.CommonAppPreferences
import com.soldania.core.data.model.worker.WorkerConsentType
import format.ErrorMessageMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.jvm.optionals.getOrNull
import jobofferevents.AuthFeedUiEvent
import rx.extensions.disposeWith
import navigation.worker.Navigator
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.jalvevex.events.EventRelay
import app.jalvevex.events.IziCheckFlowCompletedEvent

class AuthJobOfferViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: ErrorMessageMapper,
    private val pageBuilder: JobOfferScreen,
    private val localeObservable: Observable<Locale>,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay,
    private val getCityUseCase: GetCityUseCase,
    private val navigator: Navigator,
    private val missionDataSource: MissionDataSource,
    private val autocompleteHelper: AutocompleteNavigator,
    private val commonAppPreferences: CommonAppPreferences,
    private val tracker: AuthTracker.AuthFeedTracker,
    private val locationNotEnabledDialog: LocationNotEnabledDialog,
    private val permissionRationaleDialogFactory: PermissionRationaleDialog.PermissionRationaleFactory,
    private val progressDialog: LocationProgressDialog,
) : StateViewModel() {
    /**
     * One relay per view model. The screen emits into it, and so does this class when it pushes a
     * SearchQueryEvent after a city lookup or autocomplete pick.
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first read is expected on a single thread.
     * The Boolean from flagForLocale is passed through unchanged.
     */
    val imageLiveData: LiveData<Pair<ImageData, Boolean>> by lazy(LazyThreadSafetyMode.NONE) {
        localeObservable
            .map { locale ->
                val flagRes = pageBuilder.flagForLocale(locale)
                Pair(ImageData.ofResourceId(flagRes.first), flagRes.second)
            }
            .toLiveData()
    }

    val titleLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        localeObservable
            .map {
                val locale = it
                // The language name is written in its own locale, then only its first character is
                // title-cased. For example, Locale("fr") gives "français", which becomes
                // "Français". A locale with no language gives "", which is returned as is.
                val languageName = locale.getDisplayLanguage(locale)
                if (languageName.isNotEmpty()) {
                    languageName.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(locale) else it.toString()
                    }
                } else {
                    languageName
                }
            }
            .toLiveData()
    }

    /**
     * The throttle comes before startWithItem, so the seed query is never throttled. Only later
     * searches within 500 ms of an accepted one are dropped. retry resubscribes the upstream on
     * error. distinctUntilChanged drops a query equal to the previous one, so picking the same
     * city twice does not refetch through this path. replay(1) lets each new subscriber, such as a
     * refresh, receive the current query at once.
     */
    private val searchQueries: Observable<Optional<JobOfferListPublicQuery>> =
        uiEventStream.events
            .filter { it is AuthFeedUiEvent.SearchQueryEvent }
            .map { it as AuthFeedUiEvent.SearchQueryEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .startWithItem(AuthFeedUiEvent.SearchQueryEvent())
            .switchMap { Observable.just(Optional.ofNullable(it.query)) }
            .retry()
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

    /**
     * Each RefreshEvent, plus one seed at subscription, switches to searchQueries. Because
     * searchQueries replays its latest value, a refresh refetches the current query, and a new
     * refresh cancels an older in-flight fetch. A present query yields a FEED page titled with the
     * query's city name. An empty Optional yields a default AuthJobOfferPage with no fetch.
     */
    private val jobOfferPages: Observable<AuthJobOfferPage> = run {
        val pages = uiEventStream.events
            .filter { it is AuthFeedUiEvent.RefreshEvent }
            .startWithItem(AuthFeedUiEvent.RefreshEvent)
            .switchMap { searchQueries }
            .switchMap { query ->
                query.getOrNull()?.let { searchQuery ->
                    missionDataSource.getPublicJobOfferList(searchQuery)
                        .map { page ->
                            AuthJobOfferPage(AuthJobOfferPage.PageState.FEED, searchQuery.cityName, (page as JobOfferListPublicPage).sections)
                        }
                } ?: Observable.just(AuthJobOfferPage())
            }
            .observeOn(Schedulers.computation())
            .doOnNext(tracker::trackFeedPageView)
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        // Each error waits for exactly one refresh or search event and then resubscribes. The new
        // subscription starts with its own seed RefreshEvent, so the latest query is refetched
        // right away. Until that happens, no new pages are emitted.
        val retryTrigger = uiEventStream.events
            .filter { it is AuthFeedUiEvent.RefreshEvent || it is AuthFeedUiEvent.SearchQueryEvent }
        // After an error, the stream resubscribes on the next refresh or search.
        pages.retryWhen { errors -> errors.flatMap { retryTrigger.take(1) } }
            .replay(1)
            .autoConnect(1, disposeWith(disposables))
    }

    val pageLiveData by lazy(LazyThreadSafetyMode.NONE) {
        combinedPageFlow.toLiveData()
    }

    /**
     * Unlike pageLiveData, this uses the default synchronized lazy. Its first read happens through
     * pageLiveData.
     */
    private val combinedPageFlow by lazy {
        createCombinedPageFlow()
    }

    /**
     * Kotlin runs initializers in declaration order. This block must stay below jobOfferPages,
     * because subscribeToEvents reads that field, and from an earlier position it would still be
     * null.
     */
    init {
        subscribeToAppEvents()
        subscribeToEvents()
    }

    /**
     * combineLatest emits nothing until both a page and a state have arrived, then emits on every
     * change to either. distinctUntilChanged skips rebuilds whose result equals the previous one.
     */
    private fun createCombinedPageFlow() =
        Observable.combineLatest(jobOfferPages, stateStream()) { page: AuthJobOfferPage, state: SubmitUiModel ->
            buildPageItems(page, state)
        }
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

    /**
     * Scans for the first section that contains the offer. Once found, every later section is also
     * kept, whether or not it holds the offer. Only the first entry is used. For example, with
     * sections A, B, C and the offer at index 2 of B, positions starts with (1, 2).
     */
    private fun markOfferSelected(jobOffer: JobOffer, page: AuthJobOfferPage) {
        val sections = page.sections.withIndex()
        val filteredSections = ArrayList<IndexedValue<JobOfferListPublicPageSection>>()
        var found = false
        for (element in sections) {
            if (found) {
                filteredSections.add(element)
            } else {
                val jobOfferPosition = element.value.sectionContent.indexOf(jobOffer)
                if (jobOfferPosition == -1) {
                    continue
                }
                filteredSections.add(element)
                found = true
            }
        }
        val positions = ArrayList<Pair<Int, Int>>(filteredSections.size).apply {
            for (item in filteredSections) {
                val index = item.index
                val section = item.value
                val positionInSection = section.sectionContent.indexOf(jobOffer)
                add(index to positionInSection)
            }
        }
        // null when no section contains the offer. In that case the click is still tracked and
        // authentication still opens.
        val position = positions.getOrNull(0)
        commonAppPreferences.jobOfferPublicId = jobOffer.id
        tracker.trackJobOfferCellClick(jobOffer, position)
        navigator.openAuthentication()
    }

    /**
     * A content loading error replaces the whole page with the error message. Otherwise the page
     * state picks the layout. isEmpty checks offers across all sections, but only the first
     * section's offers are rendered, so offers only in later sections produce a header and footer
     * with no offers.
     */
    private fun buildPageItems(page: AuthJobOfferPage, state: SubmitUiModel) =
        pageBuilder.build {
            if (state.hasContentLoadingError) {
                error(state.contentLoadingErrorMessage)
            } else {
                val sections = page.sections
                val pageTitle = page.cityName
                val isEmpty = sections.flatMap { it.sectionContent }.isEmpty()
                when (page.state) {
                    AuthJobOfferPage.PageState.INITIAL -> noJobOfferSection(true) {
                        header("")
                        // The first flag is true only for a non-refresh load, so the two flags are
                        // never both true. For example, isLoading=true with isRefreshing=true
                        // gives (false, true).
                        initialFooter(state.isLoading && !state.isRefreshing, state.isRefreshing)
                    }
                    AuthJobOfferPage.PageState.FEED -> if (isEmpty) {
                        noJobOfferSection(false) {
                            header(pageTitle)
                            emptyFeedMessage()
                        }
                    } else {
                        jobOfferSection {
                            header(pageTitle)
                            sections.firstOrNull()?.sectionContent?.forEach { offer ->
                                jobOffer(offer, false)
                            }
                            jobOffersFooter(state.isLoading && !state.isRefreshing, state.isRefreshing)
                        }
                    }
                }
            }
        }

    /**
     * A completed IziCheck flow records that consent before tracking a logout and opening
     * authentication. filter does not narrow the type, hence the second is-check inside subscribe.
     */
    private fun subscribeToAppEvents() {
        appEventStream.events
            .filter { it is IziCheckFlowCompletedEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is IziCheckFlowCompletedEvent) {
                    commonAppPreferences.setConsent(true, WorkerConsentType.IZI_CHECK)
                    tracker.trackLogout()
                    navigator.openAuthentication()
                }
            }
            .addTo(disposables)
    }

    /**
     * Each subscription handles one event type. The 500 ms throttleFirst drops repeat taps. City
     * selection and location-settings events are not throttled.
     */
    private fun subscribeToEvents() {
        uiEventStream.events
            .filter { it is AuthFeedUiEvent.LanguageClickEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is AuthFeedUiEvent.LanguageClickEvent) {
                    navigationStream.postEvent(NavigationEvent.navGraph(resId = Destination.LANGUAGE_SELECTION))
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is AuthFeedUiEvent.CreateAccountCtaClickEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is AuthFeedUiEvent.CreateAccountCtaClickEvent) {
                    tracker.trackCreateAccountClick()
                    navigator.openAuthentication()
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is AuthFeedUiEvent.EnableLocationCtaClickEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is AuthFeedUiEvent.EnableLocationCtaClickEvent) {
                    tracker.trackFeedCtaClick(AuthTracker.AuthFeedCtaAction.CURRENT_LOCATION)
                    loadCurrentCity()
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is AuthFeedUiEvent.ShowOtherOffersClickEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is AuthFeedUiEvent.ShowOtherOffersClickEvent) {
                    tracker.trackFeedCtaClick(AuthTracker.AuthFeedCtaAction.SHOW_OTHER_OFFERS)
                    navigator.openAuthentication()
                }
            }
            .addTo(disposables)

        // withLatestFrom drops a click that arrives before jobOfferPages has emitted. Otherwise it
        // pairs the offer with the most recent page, which is the page used to compute its
        // position.
        uiEventStream.events
            .filter { it is AuthFeedUiEvent.JobOfferClickEvent }
            .map { it as AuthFeedUiEvent.JobOfferClickEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(jobOfferPages) { event, page ->
                event.jobOffer to page
            }
            .subscribeBy(onNext = { selection ->
                onOfferSelected(selection)
            })
            .addTo(disposables)

        uiEventStream.events
            .filter { it is AuthFeedUiEvent.NoOffersCtaClickEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is AuthFeedUiEvent.NoOffersCtaClickEvent) {
                    // The "city" argument is passed unchanged to the autocomplete navigator.
                    autocompleteHelper.openAutocomplete("city")
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is AuthFeedUiEvent.CitySelectedEvent }
            .map { it as AuthFeedUiEvent.CitySelectedEvent }
            .subscribeBy(onNext = { event ->
                onAutocompleteEvent(event)
            })
            .addTo(disposables)

        uiEventStream.events
            .filter { it is AuthFeedUiEvent.OpenLocationSettingsEvent }
            .map { it as AuthFeedUiEvent.OpenLocationSettingsEvent }
            .subscribeBy(onNext = {
                onOpenSettingsEvent()
            })
            .addTo(disposables)
    }

    /**
     * Re-emitting instead of fetching directly sends the pick through searchQueries, where its
     * throttle and duplicate filter apply.
     */
    private fun onAutocompleteEvent(event: AuthFeedUiEvent.CitySelectedEvent) {
        val query = JobOfferListPublicQuery(event.city.name, event.city.location)
        uiEventStream.emit(AuthFeedUiEvent.SearchQueryEvent(query))
    }

    private fun onOpenSettingsEvent() {
        val action = Action.build {
            // This action string is the value of Settings.ACTION_LOCATION_SOURCE_SETTINGS, the
            // system screen for location settings.
            intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
        }
        navigationStream.postEvent(NavigationEvent.action(action))
    }

    private fun onOfferSelected(selection: Pair<JobOffer, AuthJobOfferPage>) {
        val (offer, page) = selection
        markOfferSelected(offer, page)
    }

    private fun loadCurrentCity() {
        // Each tap starts a new lookup, subscribed 250 ms late and wrapped with the progress
        // dialog. Every subscription is added to disposables, so all are cleared with the view
        // model.
        val cityFlow = getCityUseCase.execute()
            .delaySubscription(250L, TimeUnit.MILLISECONDS)
            .withProgressDialog(navigationStream, progressDialog)
        cityFlow.subscribeBy(
            onError = {
                handleLocationError(it)
            },
            onNext = {
                onCityChanged(it)
            }
        ).addTo(disposables)
    }

    /**
     * Only these three exceptions show a dialog; any other error is dropped silently. The
     * not-enabled dialog is one injected instance that is reused. The other two dialogs are
     * created fresh on each error.
     */
    private fun handleLocationError(it: Throwable) {
        when (it) {
            is LocationNotEnabledException -> {
                navigationStream.postEvent(NavigationEvent.dialog(locationNotEnabledDialog))
            }
            is LocationNotFoundException -> {
                navigationStream.postEvent(NavigationEvent.dialog(LocationNotFoundDialog()))
            }
            is PermissionNotGrantedException -> {
                navigationStream.postEvent(NavigationEvent.dialog(permissionRationaleDialogFactory.create()))
            }
        }
    }

    /**
     * A found city becomes a search through uiEventStream. If it matches the current query,
     * distinctUntilChanged in searchQueries drops it, and the feed is not refetched.
     */
    private fun onCityChanged(city: City) {
        val searchQuery = JobOfferListPublicQuery(city.name, city.location)
        uiEventStream.emit(AuthFeedUiEvent.SearchQueryEvent(searchQuery))
    }
}
