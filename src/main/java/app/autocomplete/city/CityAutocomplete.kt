/*
 * Provides city search for the shared autocomplete screen. applyFilter turns the typed text into
 * city predictions through the prediction use case and PredictionMapper. A blank query
 * short-circuits to empty data. Selecting a prediction whose payload is a
 * WorkerAddressAutocomplete starts a place lookup, and the subscription is kept in the inherited
 * disposables. The fetched City is posted as a navigation result under the "autocomplete" key,
 * followed by a back event. The loading, click and reset hooks only forward to JobOfferTracker,
 * and Factory registers the provider under the "city" key.
 */
package app.autocomplete.city

import androidx.core.os.bundleOf
import com.soldania.core.data.model.AutocompleteData
import com.soldania.core.data.model.AutocompleteData.Item
import com.soldania.core.data.model.City
import com.soldania.core.data.model.worker.WorkerAddressAutocomplete
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.JobOfferTracker
import com.soldania.feature.autocomplete.AutocompleteFlowData
import com.soldania.feature.autocomplete.AutocompleteProvider
import com.soldania.feature.autocomplete.AutocompleteResult
import headsup.HeadsUpStream
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Provider
import timber.log.Timber
import worker.address.CityAutocomplete as GetCityPredictionUseCase
import worker.address.PlaceCityLoader as GetPlaceCityUseCase

/**
 * Autocomplete provider for selecting a city.
 *
 * When a prediction is selected, fetches the full [City]
 * via [GetPlaceCityUseCase] and returns it as the result.
 */
class CityAutocomplete(
    private val getCityPredictionUseCase: GetCityPredictionUseCase,
    private val getPlaceCityUseCase: GetPlaceCityUseCase,
    private val headsUpStream: HeadsUpStream,
    private val navigationStream: NavigationStream,
    private val jobOfferTracker: JobOfferTracker
) : AutocompleteProvider() {
    /**
     * KEY names this provider for Factory and for the result log, while NAV_KEY is the result key
     * that the navigation listener receives.
     */
    companion object {
        private const val KEY = "city"
        private const val NAV_KEY = "autocomplete"
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        jobOfferTracker.trackJobFilterToggle(isLoading)
    }

    /**
     * When no item is given, a null label is sent alongside the search text.
     */
    override fun onItemClicked(item: Item?, searchText: String) {
        jobOfferTracker.trackJobSearchResult(searchText, item?.label)
    }

    override fun onItemSelected(
        item: Item?,
        searchText: String,
        data: AutocompleteFlowData?
    ): Boolean {
        // Returns false without starting a fetch when the item is null or its payload is some
        // other type.
        val placeId = (item?.payload as? WorkerAddressAutocomplete)?.id ?: return false
        // Errors are reported through the heads-up stream; the fetched city becomes the result.
        getPlaceCityUseCase.invoke(placeId)
            .subscribeBy(headsUpStream::postErrorGlobalMessage) { city -> publishResult(searchText, city) }
            .addTo(disposables)
        // Reports the selection as handled at once; the city reaches the caller later, and lookup
        // errors go to the global heads-up message instead.
        return true
    }

    override fun onReset() {
        jobOfferTracker.trackJobAlertsView()
    }

    /**
     * The data argument is ignored and only q drives the output. For "" this emits
     * AutocompleteData(null, emptyList()) without calling the use case. For "Lyo" the use case
     * result is cast to a WorkerAddressAutocomplete list, and each entry is mapped to an item
     * labelled by its address.
     */
    override fun applyFilter(data: Observable<AutocompleteData>, q: String): Observable<AutocompleteData> =
        Observable.just(q)
            .switchMap { cityName ->
                if (cityName.isEmpty()) Observable.just(AutocompleteData(null, emptyList()))
                else getCityPredictionUseCase.invoke(cityName)
                    .map { @Suppress("UNCHECKED_CAST") PredictionMapper.apply(it as List<WorkerAddressAutocomplete>) }
            }

    /**
     * No suggestions are offered before typing, since the empty observable completes without
     * emitting.
     */
    override fun loadSuggestions(): Observable<AutocompleteData> = Observable.empty()

    /**
     * The result event is posted before the back event, so it is already on the stream when the
     * screen is popped.
     */
    private fun publishResult(query: String, city: City) {
        val bundle = bundleOf("result" to AutocompleteResult(query, city, null))
        Timber.i("Autocomplete(%s) result: %s", KEY, bundle)
        navigationStream.postEvent(NavigationEvent.result(NAV_KEY, bundle))
        navigationStream.postEvent(NavigationEvent.back())
    }

    /**
     * Fixed behaviour flags read by the autocomplete base; of these, only clearing is turned off.
     */
    override val isClearable: Boolean = false

    override val isDismissable: Boolean = true

    override val shouldShowHeaders: Boolean = true

    override val isClosable: Boolean = true

    override val isAutoFocus: Boolean = true

    override val isLocationSearchable: Boolean = true

    /**
     * Each get call asks the injected Provider for an instance, so whether a fresh one comes back
     * depends on its binding.
     */
    class Factory(private val factory: Provider<CityAutocomplete>) : AutocompleteProvider.AutocompleteProviderSource {
        override val key: String
            get() = KEY

        override fun get(): AutocompleteProvider = factory.get()
    }
}
