package app.autocomplete.city

import com.soldania.core.data.model.AutocompleteData
import com.soldania.core.data.model.worker.WorkerAddressAutocomplete
import io.reactivex.rxjava3.functions.Function

/**
 * Maps city predictions to [AutocompleteData] items suitable for display in the UI.
 */
internal object PredictionMapper : Function<List<WorkerAddressAutocomplete>, AutocompleteData> {
    /**
     * Each prediction becomes one item carrying the prediction and its address, in input order.
     */
    override fun apply(from: List<WorkerAddressAutocomplete>): AutocompleteData {
        return AutocompleteData(
            null,
            from.map { AutocompleteData.Item(it, it.address) }
        )
    }
}
