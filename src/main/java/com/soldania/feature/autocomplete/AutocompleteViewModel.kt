/*
 * Drives an autocomplete screen: a provider picked from the injected set by the saved "configKey"
 * supplies suggestions, initial and more data, recent headers and filtering, and this view model
 * turns them into list rows for the UI. User actions arrive on one EventRelay and are split by
 * type into streams for selection state, search-mode toggling, retries of failed loads and item
 * handlers. The query, the selection set and the loaded data are joined with combineLatest into
 * two section lists: one from unfiltered suggestions and one from query-filtered results. Both
 * lists are exposed as LiveData seeded with a default list. Picking items ends the screen with a
 * result and a back event unless the provider reports it handled the pick, and a location action
 * fetches a city whose name becomes the query.
 */
package com.soldania.feature.autocomplete

import app.autocomplete2.AutocompleteAction
import android.content.Intent
import android.os.Parcelable
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import com.soldania.android.dialog.base.LocationNotEnabledDialog
import com.soldania.android.dialog.base.LocationProgressDialog
import com.soldania.android.dialog.base.PermissionRationaleDialog
import com.soldania.android.dialog.base.profile.LocationNotFoundDialog
import com.soldania.core.data.exception.LocationNotEnabledException
import com.soldania.core.data.exception.LocationNotFoundException
import com.soldania.core.data.exception.PermissionNotGrantedException
import com.soldania.core.data.model.AutocompleteData
import com.soldania.core.data.model.AutocompleteData.Header
import com.soldania.core.data.model.AutocompleteData.Item
import com.soldania.core.data.model.City
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.action.Action
import com.soldania.uikit.model.SectionType
import format.LoggedMapper
import app.jalvevex.events.EventRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.optionals.getOrNull
import location.GetCityUseCase
import progress.withProgressDialog
import app.extensions.toLiveData
import app.extensions.toFlowable as toObservable
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional as startWithEmpty
import styles.LabelStyle
import timber.log.Timber
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel

/**
 * Every shared stream is built in init and held with replay(1), so late subscribers such as the
 * LiveData and withLatestFrom get the newest value. Connection disposables are handed to
 * disposableConsumer with the inherited disposables.
 */
internal class AutocompleteViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    configFactoryList: Set<@JvmSuppressWildcards AutocompleteProvider.AutocompleteProviderSource>,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: AutocompleteSectionBuilder,
    private val navigationStream: NavigationStream,
    private val getCityUseCase: GetCityUseCase,
    private val locationNotEnabledDialog: LocationNotEnabledDialog,
    private val permissionRationaleDialogFactory: PermissionRationaleDialog.PermissionRationaleFactory,
    private val progressDialog: LocationProgressDialog,
) : StateViewModel() {

    /**
     * Single event source for the screen; every action stream, retry trigger and handler below
     * filters this relay.
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()
    /**
     * Keeps only AutocompleteAction events; it is declared before init because init reads it.
     */
    private val actions = uiEventStream.events.ofType(AutocompleteAction::class.java)
    /**
     * Bound query text. Its changes drive filtering and both section lists, and every handler
     * reads it as the query passed to the provider or the result.
     */
    val searchQuery = ObservableField("")
    /**
     * A missing saved value passes through orEmpty(), and init throws IllegalArgumentException
     * when no source key equals the resulting value.
     */
    private val configKey = savedStateHandle.get<Any>("configKey")?.toString().orEmpty()
    private val autocompleteConfig: AutocompleteProvider
    /**
     * Optional extra data from the saved state, passed to item and header handlers; its flowData
     * goes into the AutocompleteResult.
     */
    private val flowData: AutocompleteFlowData?

    private val suggestionsStream: Observable<AutocompleteData>
    private val selectionStream: Observable<Set<Item>>
    private val searchResultsStream: Observable<AutocompleteData>
    private val modelStream: Observable<AutocompleteModel>
    private val headerStream: Observable<Header>
    private val ctaStream: Observable<Boolean>
    private val resultsStream: Observable<List<Any>>
    private val footerStream: Observable<List<Any>>

    val config: AutocompleteProvider
        get() = autocompleteConfig

    /**
     * NONE mode does no locking, so concurrent first access from several threads is not guarded.
     * The LiveData shows initialResults until resultsStream emits, then mirrors each emitted list.
     */
    val resultsLiveData by lazy(LazyThreadSafetyMode.NONE) {
        val liveData = resultsStream.toLiveData()
        MediatorLiveData<List<Any>>().apply {
            value = initialResults
            addSource(liveData, ::setValue)
        }
    }

    /**
     * Same seeding as resultsLiveData, but fed by footerStream, which renders the query-filtered
     * results.
     */
    val footerLiveData by lazy(LazyThreadSafetyMode.NONE) {
        val liveData = footerStream.toLiveData()
        MediatorLiveData<List<Any>>().apply {
            value = initialResults
            addSource(liveData, ::setValue)
        }
    }

    val uiEvents: EventRelay
        get() = uiEventStream

    /**
     * Emits config.headerContent once and does not follow headerStream.
     */
    val headerLiveData by lazy(LazyThreadSafetyMode.NONE) { Observable.just(config.headerContent).toLiveData() }
    /**
     * Search-mode flag from ctaStream: it starts at isMultiSelect, turns true after a search
     * button click and false after leaving search mode.
     */
    val filterLiveData by lazy(LazyThreadSafetyMode.NONE) { ctaStream.toLiveData() }

    /**
     * Runs before init with all defaults. The data Optional is empty, so unless the empty
     * SubmitUiModel reports an error, the builder takes the addContentState branch.
     */
    private val initialResults = createInitialSections()

    init {
        // The first source whose key matches wins; if several share a key, the set's iteration
        // order decides.
        val config = configFactoryList.firstOrNull { it.key == configKey }?.get()
            ?: throw IllegalArgumentException("Unknown configKey $configKey")
        autocompleteConfig = config
        flowData = savedStateHandle.get<AutocompleteFlowData>("flowData")
        // Shared suggestions, replayed so each applyFilter call in searchResultsStream and the
        // unfiltered list see the latest loaded data. After an error the chain resubscribes on a
        // RetryLoadClick.
        suggestionsStream = autocompleteConfig.loadSuggestions()
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .retryWhen(SuggestionsRetryMapper(actions))
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

        // ItemToggle events are reduced on the single scheduler, so updates apply one at a time in
        // order. Scan seeds emptySet, so a value exists before any toggle. The stream is connected
        // at once, so toggles made before the list subscribes still count.
        selectionStream = actions
            .filter(SelectionEventFilter)
            .map(SelectionEventMapper)
            .observeOn(Schedulers.single())
            .scan(emptySet(), SelectionReducer)
            .distinctUntilChanged()
            .replay(1)
            .also { it.connect(disposableConsumer(disposables)) }
            .observeOn(Schedulers.computation())

        // A dismissable provider debounces typing: 1000 ms when read-only, 300 ms otherwise. Three
        // keystrokes 100 ms apart therefore filter once. switchMap drops the filter for the
        // previous query when a new query arrives.
        searchResultsStream = searchQuery.toObservable()
            .observeOn(Schedulers.computation())
            .run { if (autocompleteConfig.isDismissable) debounce(if (autocompleteConfig.isReadOnly) 1000L else 300L, TimeUnit.MILLISECONDS) else this }
            .switchMap { query -> autocompleteConfig.applyFilter(suggestionsStream, query) }
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .retryWhen(SearchResultsRetryMapper(actions))
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

        // Both loads are wrapped in Optional and started empty, so combineLatest emits a model at
        // once with both parts null and fills them in as data arrives. onModelChanged sees each
        // combined model before state reporting.
        modelStream = Observable.combineLatest(
                autocompleteConfig.loadInitial().mapToOptional().startWithEmpty(),
                autocompleteConfig.loadMore().mapToOptional().startWithEmpty(),
                ModelCombiner
            )
            .observeOn(Schedulers.computation())
            .doOnNext(autocompleteConfig::onModelChanged)
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .retryWhen(ModelRetryMapper(actions))
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

        // Recent header from the provider, retried on RetryLoadClick after an error and replayed
        // for both section lists.
        headerStream = autocompleteConfig.loadRecent()
            .observeOn(Schedulers.computation())
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .retryWhen(HeaderRetryMapper(actions))
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

        // Merges throttled search-button clicks (true) and leave-search clicks (false). Two search
        // clicks 300 ms apart yield a single true.
        ctaStream = Observable.merge(
                actions.filter(ToggleEventFilter).throttleFirst(500L, TimeUnit.MILLISECONDS).map(TrueMapper),
                actions.filter(ShowEventFilter).throttleFirst(500L, TimeUnit.MILLISECONDS).map(FalseMapper)
            )
            .observeOn(Schedulers.computation())
            .startWithItem(autocompleteConfig.isMultiSelect)
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

        // The data inputs start with empty Optionals so they never block, while the query,
        // selection and state streams must each emit once before the first list.
        // distinctUntilChanged skips a rebuilt list equal to the previous one.
        resultsStream = Observable.combineLatest(
                suggestionsStream.mapToOptional().startWithEmpty(),
                modelStream.mapToOptional().startWithEmpty(),
                headerStream.mapToOptional().startWithEmpty(),
                searchQuery.toObservable(),
                selectionStream,
                stateStream(),
                ::buildSections
            )
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

        // Same shape as resultsStream, but it takes searchResultsStream and builds with
        // isFilteredData set.
        footerStream = Observable.combineLatest(
                searchResultsStream.mapToOptional().startWithEmpty(),
                modelStream.mapToOptional().startWithEmpty(),
                headerStream.mapToOptional().startWithEmpty(),
                searchQuery.toObservable(),
                selectionStream,
                stateStream(),
                ::buildFilteredSections
            )
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

        // Event subscriptions are in place before the provider's onReset is called.
        subscribeToEvents()
        autocompleteConfig.onReset()
    }

    /**
     * Packs the current query, the payload and any flowData into the "result" entry. The result
     * event is posted before the back event.
     */
    private fun finishWithResult(payload: Parcelable?) {
        val query = searchQuery.get().orEmpty()
        val args = bundleOf(
            "result" to AutocompleteResult(query, payload, flowData?.flowData)
        )
        Timber.i("Autocomplete(%s) result: %s", configKey, args)
        navigationStream.post(NavigationEvent.result("autocomplete", args))
        navigationStream.post(NavigationEvent.back())
    }

    /**
     * Tells the provider the selection first; if it does not claim it, finishes with all payloads
     * as AutocompleteResult.Multiple. Payloads pass through toSet, so three selected items where
     * two share an equal payload give two entries.
     */
    private fun onCtaClick(selection: Set<Item>) {
        val query = searchQuery.get().orEmpty()
        autocompleteConfig.onSelectionChanged(selection, query)
        if (!autocompleteConfig.isSelectionHandled(selection, query)) {
            finishWithResult(selection.map { it.payload }.toSet().let(AutocompleteResult::Multiple))
        }
    }

    /**
     * A null item is passed to the provider as is and, if unclaimed, finishes with a null payload.
     * onItemSelected returning true keeps the screen open.
     */
    private fun selectItem(item: Item?) {
        val query = searchQuery.get().orEmpty()
        autocompleteConfig.onItemClicked(item, query)
        if (!autocompleteConfig.onItemSelected(item, query, flowData)) {
            finishWithResult(item?.payload)
        }
    }

    /**
     * Reached from ItemSuggestionClick. It follows the selectItem flow but reports
     * onItemLongClicked before onItemSelected.
     */
    private fun toggleItem(item: Item) {
        val query = searchQuery.get().orEmpty()
        autocompleteConfig.onItemLongClicked(item, query)
        if (!autocompleteConfig.onItemSelected(item, query, flowData)) {
            finishWithResult(item.payload)
        }
    }

    /**
     * Waits 250 ms before subscribing to the city lookup and shows the progress dialog around it.
     * Cities go to handleCitySelected, errors go to handleLocationError, and the subscription
     * joins disposables.
     */
    private fun requestLocation() {
        getCityUseCase.execute().delaySubscription(250L, TimeUnit.MILLISECONDS)
            .withProgressDialog(navigationStream, progressDialog)
            .subscribeBy(
                onError = ::handleLocationError,
                onNext = ::handleCitySelected
            )
            .addTo(disposables)
    }

    /**
     * Maps the three known location failures to dialogs; only the permission case also sets
     * provider loading to false. Other throwables match no branch, so nothing is posted.
     */
    private fun handleLocationError(it: Throwable) {
        when {
            it is LocationNotEnabledException -> navigationStream.post(NavigationEvent.dialog(locationNotEnabledDialog))
            it is LocationNotFoundException -> navigationStream.post(NavigationEvent.dialog(LocationNotFoundDialog()))
            it is PermissionNotGrantedException -> {
                autocompleteConfig.onLoadingChanged(false)
                navigationStream.post(NavigationEvent.dialog(permissionRationaleDialogFactory.create()))
            }
        }
    }

    /**
     * Marks loading, then writes the city name into searchQuery, which reruns filtering and both
     * section lists as typed text would.
     */
    private fun handleCitySelected(city: City) {
        autocompleteConfig.onLoadingChanged(true)
        searchQuery.set(city.name)
    }

    /**
     * Builds one row list. It shows an error message when state carries a loading error, a content
     * placeholder while loading or before data arrives, and the data sections otherwise.
     * isFilteredData only changes how the title divider is added.
     */
    private fun createInitialSections(
        dataOptional: Optional<AutocompleteData> = Optional.empty(),
        autocompleteDataOptional: Optional<AutocompleteModel> = Optional.empty(),
        headerDataOptional: Optional<Header> = Optional.empty(),
        query: String = "",
        selectedItems: Set<Item> = emptySet(),
        isFilteredData: Boolean = false,
        state: SubmitUiModel = SubmitUiModel.empty()
    ): List<Any> = pageBuilder.build {
        when {
            state.hasContentLoadingError -> addMessageState(state.contentLoadingErrorMessage)
            state.isLoading || dataOptional.isAbsent() -> addContentState()
            else -> {
                val data = dataOptional.get()
                val model = autocompleteDataOptional.getOrNull()

                // secondSection counts the rows added so far, thirdSection the sections; both are shared by the section blocks below
                var secondSection = 0
                var thirdSection = 0

                // With a header present, addHeader receives (0, 0) and both counters move to 1, so
                // the data rows that follow start at row 1 in section 1.
                if (autocompleteConfig.isRefreshable) {
                    headerDataOptional.getOrNull()
                        ?.let { header -> addHeader(secondSection++, thirdSection++, header) }
                }

                // Unfiltered lists always show a non-null title, plus a divider row when
                // shouldShowHeaders is set. Filtered lists show the title only when isShowFooter
                // is set and the data has items.
                if (!isFilteredData) {
                    data.title?.let { addLabeledDivider(it, LabelStyle.MAIN) }
                    if (autocompleteConfig.shouldShowHeaders) {
                        addDividerRow()
                    }
                } else if (autocompleteConfig.isShowFooter && data.content.isNotEmpty()) {
                    data.title?.let { addLabeledDivider(it, LabelStyle.MAIN) }
                }

                section(sectionType = SectionType.RAW) {
                    // The query row needs a clearable provider without headers and a query with
                    // non-space text, so a query of only spaces adds nothing.
                    if (autocompleteConfig.isClearable && !autocompleteConfig.hasHeaders && !query.isBlank()) {
                        addQueryText(query)
                    }
                    data.content.forEach { item ->
                        when {
                            // Selection is matched by id, not by item equality.
                            autocompleteConfig.hasHeaders -> addSelectableItem(secondSection, thirdSection, item, selectedItems.any { it.id == item.id })
                            else -> addItem(secondSection, thirdSection, item)
                        }
                        // The counter advances for every item in both branches. When the block
                        // runs, three items starting at row 1 get rows 1, 2 and 3 and leave the
                        // counter at 4.
                        secondSection++
                    }
                    thirdSection++
                }

                // Model suggestions appear only for expandable providers, after the main section,
                // and only when that list has items.
                if (autocompleteConfig.isExpandable && model != null) {
                    val suggestions = model.suggestionList
                    if (suggestions != null && suggestions.content.isNotEmpty()) {
                        suggestions.title?.let { addLabeledDivider(it, LabelStyle.SUGGESTIONS) }
                        section(sectionType = SectionType.RAW) {
                            suggestions.content.forEach { item ->
                                addItem(secondSection, thirdSection, item)
                                secondSection++
                            }
                            thirdSection++
                        }
                    }
                }

                // History rows continue the shared row counter; this block does not advance the
                // section counter.
                if (autocompleteConfig.isAutoFocus && model != null) {
                    val history = model.historyList
                    if (history != null && history.content.isNotEmpty()) {
                        history.title?.let { addLabeledDivider(it, LabelStyle.HISTORY) }
                        section(sectionType = SectionType.RAW) {
                            history.content.forEach { item ->
                                addItem(secondSection, thirdSection, item)
                                secondSection++
                            }
                        }
                    }
                }

                // A trailing loader row is added whenever the provider has headers.
                if (autocompleteConfig.hasHeaders) addLoader()
            }
        }
    }

    /**
     * Passes isFilteredData = true; footerStream feeds it searchResultsStream.
     */
    private fun buildFilteredSections(
        dataOptional: Optional<AutocompleteData>,
        autocompleteDataOptional: Optional<AutocompleteModel>,
        headerDataOptional: Optional<Header>,
        query: String,
        selectedItems: Set<Item>,
        state: SubmitUiModel
    ): List<Any> = createInitialSections(dataOptional, autocompleteDataOptional, headerDataOptional, query, selectedItems, true, state)

    /**
     * Passes isFilteredData = false for the unfiltered list of resultsStream.
     */
    private fun buildSections(
        dataOptional: Optional<AutocompleteData>,
        autocompleteDataOptional: Optional<AutocompleteModel>,
        headerDataOptional: Optional<Header>,
        query: String,
        selectedItems: Set<Item>,
        state: SubmitUiModel
    ): List<Any> = createInitialSections(dataOptional, autocompleteDataOptional, headerDataOptional, query, selectedItems, false, state)

    /**
     * Each action type gets its own subscription, and most use throttleFirst so repeated taps
     * within 500 ms act once. The filters are Predicate<Any>, so the is checks inside subscribe
     * supply the smart cast needed to read the action's fields.
     */
    private fun subscribeToEvents() {
        actions
            .filter(ItemSelectFilter)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is AutocompleteAction.ItemClick)
                    selectItem(it.item)
            }
            .addTo(disposables)

        actions
            .filter(ItemDeselectFilter)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is AutocompleteAction.ItemSuggestionClick)
                    toggleItem(it.item)
            }
            .addTo(disposables)

        actions
            .filter(LocationSettingsEventFilter)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is AutocompleteAction.LocationClick)
                    requestLocation()
            }
            .addTo(disposables)

        // Opening location settings is not throttled. NavigateEventMapper's cast holds because
        // NavigateEventFilter lets only OpenLocationSettings through.
        actions
            .filter(NavigateEventFilter)
            .map(NavigateEventMapper)
            .subscribeBy(onNext = ::openLocationSettings)
            .addTo(disposables)

        actions
            .filter(SubmitEventFilter)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is AutocompleteAction.HeaderClick)
                    autocompleteConfig.onHeaderClicked(it.header, flowData)
            }
            .addTo(disposables)

        // CTA clicks take the latest selection. selectionStream replays a seeded set, so a click
        // before any toggle passes an empty set to onCtaClick.
        actions
            .filter(TextChangeEventFilter)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(selectionStream, SelectionPassThrough)
            .subscribeBy(onNext = ::onCtaClick)
            .addTo(disposables)
    }

    /**
     * Posts an action with an intent for the system location source settings screen; the incoming
     * action's data is not read.
     */
    private fun openLocationSettings(it: AutocompleteAction.OpenLocationSettings) {
        navigationStream.post(
            NavigationEvent.action(Action.build { intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS) })
        )
    }

    /**
     * Passes only HeaderClick actions, which the header subscription forwards to onHeaderClicked.
     */
    private object SubmitEventFilter: Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is AutocompleteAction.HeaderClick
        }
    }

    /**
     * Passes only CtaClick actions.
     */
    private object TextChangeEventFilter: Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is AutocompleteAction.CtaClick
        }
    }

    /**
     * Drops the action and keeps the selection supplied by withLatestFrom.
     */
    private object SelectionPassThrough: BiFunction<AutocompleteAction, Set<Item>, Set<Item>> {
        override fun apply(t1: AutocompleteAction, t2: Set<Item>): Set<Item> {
            return t2
        }
    }

    /**
     * Maps each leave-search click to false.
     */
    private object FalseMapper: Function<AutocompleteAction, Boolean> {
        override fun apply(it: AutocompleteAction): Boolean {
            return false
        }
    }

    /**
     * Maps each search-button click to true.
     */
    private object TrueMapper: Function<AutocompleteAction, Boolean> {
        override fun apply(it: AutocompleteAction): Boolean {
            return true
        }
    }

    private object NavigateEventFilter: Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is AutocompleteAction.OpenLocationSettings
        }
    }

    /**
     * Throws ClassCastException for any other action type, so it must follow NavigateEventFilter.
     */
    private object NavigateEventMapper: Function<AutocompleteAction, AutocompleteAction.OpenLocationSettings> {
        override fun apply(it: AutocompleteAction): AutocompleteAction.OpenLocationSettings {
            return it as AutocompleteAction.OpenLocationSettings
        }
    }

    /**
     * Each upstream error is mapped to later RetryLoadClick actions, and every such action makes
     * retryWhen resubscribe the search chain. All four retry mappers watch the same click, so one
     * tap retries every chain that failed.
     */
    private class SearchResultsRetryMapper(private val retry: Observable<AutocompleteAction>) : Function<Observable<Throwable>, ObservableSource<AutocompleteAction>> {
        override fun apply(errors: Observable<Throwable>): ObservableSource<AutocompleteAction> = errors.flatMap(SearchResultsRetryHandler(retry))

        private class SearchResultsRetryHandler(private val retry: Observable<AutocompleteAction>) : Function<Throwable, ObservableSource<AutocompleteAction>> {
            override fun apply(it: Throwable): ObservableSource<AutocompleteAction> = retry.filter(SearchResultsRetryEventFilter)

            private object SearchResultsRetryEventFilter : Predicate<Any> {
                override fun test(it: Any): Boolean = it is AutocompleteAction.RetryLoadClick
            }
        }
    }

    /**
     * Adds on checked and removes on unchecked, so repeats change nothing. Checking A when the set
     * is {A} returns {A}, which distinctUntilChanged then drops.
     */
    private object SelectionReducer: BiFunction<Set<Item>, AutocompleteAction.ItemToggle, Set<Item>> {
        override fun apply(selectedItems: Set<Item>, event: AutocompleteAction.ItemToggle): Set<Item> {
            return if (event.isChecked) selectedItems + event.item else selectedItems - event.item
        }
    }

    /**
     * Same retry rule for the shared suggestions: a RetryLoadClick after an error reloads them.
     */
    private class SuggestionsRetryMapper(private val retry: Observable<AutocompleteAction>) : Function<Observable<Throwable>, ObservableSource<AutocompleteAction>> {
        override fun apply(errors: Observable<Throwable>): ObservableSource<AutocompleteAction> = errors.flatMap(SuggestionsRetryHandler(retry))

        private class SuggestionsRetryHandler(private val retry: Observable<AutocompleteAction>) : Function<Throwable, ObservableSource<AutocompleteAction>> {
            override fun apply(it: Throwable): ObservableSource<AutocompleteAction> = retry.filter(SuggestionsRetryEventFilter)

            private object SuggestionsRetryEventFilter : Predicate<Any> {
                override fun test(event: Any): Boolean = event is AutocompleteAction.RetryLoadClick
            }
        }
    }

    /**
     * Passes only LeaveSearchModeClick actions.
     */
    private object ShowEventFilter: Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is AutocompleteAction.LeaveSearchModeClick
        }
    }

    /**
     * Passes only SearchButtonClick actions.
     */
    private object ToggleEventFilter: Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is AutocompleteAction.SearchButtonClick
        }
    }

    /**
     * Same retry rule for the combined model; resubscribing reruns both loadInitial and loadMore.
     */
    private class ModelRetryMapper(private val retry: Observable<AutocompleteAction>) : Function<Observable<Throwable>, ObservableSource<AutocompleteAction>> {
        override fun apply(errors: Observable<Throwable>): ObservableSource<AutocompleteAction> = errors.flatMap(ModelRetryHandler(retry))

        private class ModelRetryHandler(private val retry: Observable<AutocompleteAction>) : Function<Throwable, ObservableSource<AutocompleteAction>> {
            override fun apply(it: Throwable): ObservableSource<AutocompleteAction> = retry.filter(ModelRetryEventFilter)

            private object ModelRetryEventFilter : Predicate<Any> {
                override fun test(it: Any): Boolean = it is AutocompleteAction.RetryLoadClick
            }
        }
    }

    /**
     * The first input becomes suggestionList and the second historyList. An empty Optional gives
     * null, which the section builder skips.
     */
    private object ModelCombiner: BiFunction<Optional<AutocompleteData>, Optional<AutocompleteData>, AutocompleteModel> {
        override fun apply(suggestions: Optional<AutocompleteData>, history: Optional<AutocompleteData>): AutocompleteModel {
            return AutocompleteModel(suggestions.getOrNull(), history.getOrNull())
        }
    }

    /**
     * Same retry rule for the recent header stream.
     */
    private class HeaderRetryMapper(private val retry: Observable<AutocompleteAction>): Function<Observable<Throwable>, ObservableSource<AutocompleteAction>> {
        override fun apply(errors: Observable<Throwable>): ObservableSource<AutocompleteAction> = errors.flatMap(HeaderRetryHandler(retry))

        private class HeaderRetryHandler(private val retry: Observable<AutocompleteAction>) : Function<Throwable, ObservableSource<AutocompleteAction>> {
            override fun apply(it: Throwable): ObservableSource<AutocompleteAction> = retry.filter(HeaderRetryEventFilter)

            private object HeaderRetryEventFilter : Predicate<Any> {
                override fun test(event: Any): Boolean = event is AutocompleteAction.RetryLoadClick
            }
        }
    }

    /**
     * Passes only ItemClick actions, which lead to selectItem.
     */
    private object ItemSelectFilter: Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is AutocompleteAction.ItemClick
        }
    }

    /**
     * Throws ClassCastException on anything but ItemToggle, so it must follow
     * SelectionEventFilter.
     */
    private object SelectionEventMapper: Function<AutocompleteAction, AutocompleteAction.ItemToggle> {
        override fun apply(it: AutocompleteAction): AutocompleteAction.ItemToggle {
            return it as AutocompleteAction.ItemToggle
        }
    }

    /**
     * Passes only ItemSuggestionClick actions, which lead to toggleItem.
     */
    private object ItemDeselectFilter: Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is AutocompleteAction.ItemSuggestionClick
        }
    }

    /**
     * Passes only LocationClick actions, which lead to requestLocation.
     */
    private object LocationSettingsEventFilter: Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is AutocompleteAction.LocationClick
        }
    }

    /**
     * Passes only ItemToggle actions, the sole input of SelectionReducer.
     */
    private object SelectionEventFilter: Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is AutocompleteAction.ItemToggle
        }
    }

    /**
     * Lets the provider clear its subscriptions before the base class clean-up runs.
     */
    override fun onCleared() {
        autocompleteConfig.clearSubscriptions()
        super.onCleared()
    }
}
