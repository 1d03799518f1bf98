package event

/**
 * What the documents home posts to its view model: its visibility, its row clicks and the badge
 * refresh it asks for.
 */
sealed interface DocumentHomeEvent {
    /** Reloads the documents badges. */
    object Refresh : DocumentHomeEvent

    /** The degrees and certificates row was clicked. */
    object DegreeSelected : DocumentHomeEvent

    /** The driving licence row was clicked. */
    object DrivingLicenseSelected : DocumentHomeEvent

    /** The personal documents row was clicked. */
    object PersonalDocumentSelected : DocumentHomeEvent

    /** The screen was resumed (true) or paused (false). */
    data class Enabled(val isEnabled: Boolean) : DocumentHomeEvent
}
