package action

/** Taps and picks on the lateness declaration page, posted by its fragment to the view model. */
sealed interface MissionDeclareLateAction {
    /** The footer's confirm button. */
    data object FooterActionClicked : MissionDeclareLateAction

    /** The arrival time row. */
    data object TimeClicked : MissionDeclareLateAction

    data object ActionItemClicked : MissionDeclareLateAction

    /** The arrival time picked, as the time picker reports it. */
    data class TimeSelected(val hourOfDay: Int, val minute: Int) : MissionDeclareLateAction
}
