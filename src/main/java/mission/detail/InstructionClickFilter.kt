package mission.detail

import detailevent.MissionDetailEvent
import app.functional.m_2

/**
 * Passes only InstructionClick; InstructionClickMapper relies on running after this filter.
 */
object InstructionClickFilter: m_2<MissionDetailEvent> {

    override fun test(event: MissionDetailEvent): Boolean = event is MissionDetailEvent.InstructionClick

}
