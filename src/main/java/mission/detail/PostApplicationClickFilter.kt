package mission.detail

import detailevent.MissionDetailEvent
import app.functional.m_2

/**
 * Passes only PostApplicationClick; PostApplicationClickMapper relies on running after this
 * filter.
 */
object PostApplicationClickFilter: m_2<MissionDetailEvent> {

    override fun test(event: MissionDetailEvent): Boolean = event is MissionDetailEvent.PostApplicationClick

}
