package app.ui.event

/**
 * What the emergency contact page (ProfileContactEmergencyFragment) tells its view model.
 */
sealed interface EmergencyContactUiEvent {
    /** Load the page again after it failed. */
    data object Retry : EmergencyContactUiEvent

    /** Pick the contact from the phone's contacts. */
    data object Contact : EmergencyContactUiEvent

    data object Submit : EmergencyContactUiEvent

    /** One of the picked contact's numbers was chosen. */
    data class ContactPicked(val firstname: String, val lastname: String, val phoneNumber: String) : EmergencyContactUiEvent

    /** Leave the page; [skipConfirmation] once leaving without saving was confirmed. */
    data class Back(val skipConfirmation: Boolean = false) : EmergencyContactUiEvent

    sealed interface FieldChanged : EmergencyContactUiEvent {
        val value: String

        data class FirstName(override val value: String) : FieldChanged
        data class LastName(override val value: String) : FieldChanged
        data class Phone(override val value: String) : FieldChanged
    }
}
