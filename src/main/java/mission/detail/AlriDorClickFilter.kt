package mission.detail

import detailevent.MissionDetailEvent
import app.functional.m_2

/**
 * Passes only AlriDorClick; AlriDorClickMapper relies on running after this
 * filter.
 */
object AlriDorClickFilter: m_2<MissionDetailEvent> {

    override fun test(event: MissionDetailEvent): Boolean = event is MissionDetailEvent.AlriDorClick

}
