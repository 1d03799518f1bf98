package missionevents

import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList
import com.soldania.core.data.model.secutraining.SecurityTraining

/** What the mission (shift) detail screen posts to its view model and its event handler. */
sealed class MissionDetailEvent {
    /** Loads the page. */
    object Fetch : MissionDetailEvent()

    /** Retries after a load error. */
    data class Retry<T>(val payload: T) : MissionDetailEvent()

    /** The screen was hidden (flagged false) or shown again (flagged true). */
    data class FlaggedEvent(val flagged: Boolean) : MissionDetailEvent()

    /** Sent back by the handler once the screen is shown again after being hidden. */
    object Acknowledged : MissionDetailEvent()

    /** The route row: opens the address in a map app. */
    object ItineraryClick : MissionDetailEvent()

    object CopyAddressClick : MissionDetailEvent()

    object OpenMap : MissionDetailEvent()

    object Chat : MissionDetailEvent()

    object Help : MissionDetailEvent()

    data class InstructionClick(val instruction: MissionInstruction) : MissionDetailEvent()

    data class PostApplicationClick(val checkList: MissionDetailPostApplicationCheckList) : MissionDetailEvent()

    data class SecurityTrainingClick(val training: SecurityTraining) : MissionDetailEvent()
}
