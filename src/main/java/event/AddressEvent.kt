package event

import com.soldania.core.data.model.worker.profile.WorkerAddress

/**
 * The address step's UI events (AddressFragment to OnBoardingAddressViewModel): an address picked
 * in the search, a tap on the address line (opens the search), the submit button, and quitting
 * the onboarding.
 */
sealed interface AddressEvent {
    data class AddressSelected(val address: WorkerAddress) : AddressEvent

    data object AutocompleteClick : AddressEvent

    data object ManualEntryClick : AddressEvent

    data object Clear : AddressEvent
}
