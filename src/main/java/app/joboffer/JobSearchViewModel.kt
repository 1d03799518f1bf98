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
import livedata.toLiveData
import state.JobSearchState
import java.util.Optional

internal class JobSearchViewModel {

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
