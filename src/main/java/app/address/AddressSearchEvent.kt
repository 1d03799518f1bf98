package app.address

import com.soldania.core.data.model.worker.WorkerAddressAutocomplete

/**
 * The address search's UI events (AddressAutocompleteFragment to AddressSearchPresenter): the
 * typed text, the confirm button (the typed text taken as the address) and a picked prediction.
 */
sealed interface AddressSearchEvent {
    data class QueryChanged(val query: String) : AddressSearchEvent

    data object QuerySubmitted : AddressSearchEvent

    data class PredictionSelected(val prediction: WorkerAddressAutocomplete) : AddressSearchEvent
}
