package app.autocomplete.city

import Or.a
import Or.i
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
import timber.log.Timber
import usecase.GetCityPredictionUseCase
import usecase.GetPlaceCityUseCase
import wr.k_2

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
    companion object {
        private const val KEY = "city"
        private const val NAV_KEY = "autocomplete"
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        jobOfferTracker.trackJobFilterToggle(isLoading)
    }

    override fun onItemClicked(item: Item?, searchText: String) {
        jobOfferTracker.trackJobSearchResult(searchText, item?.label)
    }

    override fun onItemSelected(
        item: Item?,
        searchText: String,
        data: AutocompleteFlowData?
    ): Boolean {
        // Only a WorkerAddressAutocomplete payload carries a place id; a null item or any other
        // payload returns false and starts no request.
        val placeId = (item?.getPayload() as? WorkerAddressAutocomplete)?.id ?: return false
        // Errors are reported through the heads-up stream; the fetched city becomes the result.
        getPlaceCityUseCase.invoke(placeId)
            .i(headsUpStream::postErrorGlobalMessage) { city -> publishResult(searchText, city) }
            .a(disposables)
        // True is returned once the request is started, before the city arrives.
        return true
    }

    override fun onReset() {
        jobOfferTracker.trackJobAlertsView()
    }

    /**
     * An empty query yields an empty item list without calling the prediction use case.
     */
    override fun applyFilter(data: k_2<AutocompleteData>, q: String): k_2<AutocompleteData> =
        k_2.g0(q)
            .S0 { cityName ->
                if (cityName.isEmpty()) k_2.g0(AutocompleteData(null, emptyList()))
                else getCityPredictionUseCase.invoke(cityName)
                    .h0(PredictionMapper)
            }

    override val loadSuggestions: k_2<AutocompleteData?>
        get() = k_2.R()

    /**
     * The result is posted before the back event, so it is emitted under NAV_KEY ahead of leaving
     * the screen.
     */
    private fun publishResult(query: String, city: City) {
        val bundle = bundleOf("result" to AutocompleteResult(query, city))
        Timber.i("Autocomplete(%s) result: %s", KEY, bundle)
        navigationStream.postEvent(NavigationEvent.result(NAV_KEY, bundle))
        navigationStream.postEvent(NavigationEvent.back())
    }

    override val allowsFreeText: Boolean = false

    override fun supportsFiltering(): Boolean = true

    override val showsSearchField: Boolean = true

    override val showsClearButton: Boolean = true

    override val requestsFocus: Boolean = true

    override val opensKeyboard: Boolean = true

    class Factory(private val factory: Vr.a_2<CityAutocomplete>) : AutocompleteProvider.AutocompleteProviderSource {
        override val key: String
            get() = KEY

        override fun get(): AutocompleteProvider = factory.get()
    }
}
