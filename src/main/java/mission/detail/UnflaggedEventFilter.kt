package mission.detail

import detailevent.MissionDetailEvent
import app.functional.m_2

/**
 * Passes a FlaggedEvent only when flagged is false. Other event types never open the flagged gate.
 */
object UnflaggedEventFilter: m_2<MissionDetailEvent> {

    override fun test(event: MissionDetailEvent): Boolean {
        return event is MissionDetailEvent.FlaggedEvent && !event.flagged
    }

}
