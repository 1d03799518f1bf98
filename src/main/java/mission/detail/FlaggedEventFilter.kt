package mission.detail

import detailevent.MissionDetailEvent
import app.functional.m_2

/**
 * Passes a FlaggedEvent only when flagged is true; all other events are rejected.
 */
object FlaggedEventFilter : m_2<MissionDetailEvent> {

    override fun test(event: MissionDetailEvent): Boolean {
        return event is MissionDetailEvent.FlaggedEvent && event.flagged
    }

}
