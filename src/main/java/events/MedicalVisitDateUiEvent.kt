package events

/**
 * What the medical-visit date screen (InputMedicalVisitDateFragment) tells its view model
 * (MedicalVisitExpiryViewModel): the picked day (month as the picker gives it, 0-based) and its taps.
 */
sealed interface MedicalVisitDateUiEvent {
    data class DateSelected(val year: Int, val month: Int, val day: Int) : MedicalVisitDateUiEvent
    data object DateClicked : MedicalVisitDateUiEvent
    data object SubmitClicked : MedicalVisitDateUiEvent
    data object InfoClicked : MedicalVisitDateUiEvent
}
