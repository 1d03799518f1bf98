package ralrefen.missionpicker.event

import com.soldania.core.data.model.ralrefen.AbsenceLateMissionCell

/**
 * Events of the mission picker: the view model's own Refresh, and what the fragment posts for the
 * retry row, the empty state's call to action and a tapped mission.
 */
sealed interface MissionPickerEvent {
    data object Refresh : MissionPickerEvent

    data object Retry : MissionPickerEvent

    data object OtherClicked : MissionPickerEvent

    data class MissionClicked(val cell: AbsenceLateMissionCell) : MissionPickerEvent
}
