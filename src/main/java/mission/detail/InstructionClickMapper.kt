package mission.detail

import detailevent.MissionDetailEvent
import app.functional.k_2

/**
 * Unchecked cast that throws for other events; only use it after InstructionClickFilter.
 */
object InstructionClickMapper: k_2<MissionDetailEvent, MissionDetailEvent.InstructionClick> {

    override fun apply(event: MissionDetailEvent): MissionDetailEvent.InstructionClick = event as MissionDetailEvent.InstructionClick

}
