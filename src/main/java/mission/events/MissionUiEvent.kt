/*
 * Four events, three without data and one that opens a chosen mission with its payload.
 */
package mission.events

import com.soldania.core.data.model.mission.MyMissionPageMission

/** Events of the missions history page. */
sealed interface MissionUiEvent {
    data object Refresh : MissionUiEvent

    data object SignUpClick : MissionUiEvent

    data object ShowAll : MissionUiEvent

    data class OpenMission(val mission: MyMissionPageMission) : MissionUiEvent
}
