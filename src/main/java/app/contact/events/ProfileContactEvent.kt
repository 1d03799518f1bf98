package app.contact.events

/**
 * What the contact hub (ProfileContactHomeFragment) sends its view model: the screen's visibility,
 * a row's click, and the view model's own refresh.
 */
sealed interface ProfileContactEvent {
    data object Refresh : ProfileContactEvent
    data class ActiveStateChanged(val isActive: Boolean) : ProfileContactEvent
    data object WorkerContactClicked : ProfileContactEvent
    data object EmergencyContactClicked : ProfileContactEvent
}
