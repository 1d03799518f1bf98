package uievent

import com.soldania.core.data.model.mission.MissionHome

/** What the missions home screen posts to its view model. */
sealed class MissionHomeEvent {
    /** Loads the page again. */
    object Refresh : MissionHomeEvent()

    /** Retries after a load error. */
    object Retry : MissionHomeEvent()

    /** The screen was hidden (flagged false) or shown again (flagged true). */
    data class RefreshRequest(val flagged: Boolean) : MissionHomeEvent()

    data class Search(val item: MissionHome) : MissionHomeEvent()

    /** The saved searches row. */
    data class Item(val item: MissionHome) : MissionHomeEvent()

    data class Application(val item: MissionHome) : MissionHomeEvent()

    data class MyMission(val item: MissionHome) : MissionHomeEvent()

    data class Absence(val item: MissionHome) : MissionHomeEvent()

    /** The face match row. */
    data class Status(val item: MissionHome) : MissionHomeEvent()
}
