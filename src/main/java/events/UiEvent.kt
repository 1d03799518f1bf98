package events

/**
 * Events of the delay declaration: the fragment posts the taps on the arrival-time field and on
 * the call to action, and the time picked in the time picker.
 */
sealed interface UiEvent {
    data object OpenTimePicker : UiEvent

    data object DeclareLate : UiEvent

    data class TimeSelected(val hour: Int, val minute: Int) : UiEvent
}
