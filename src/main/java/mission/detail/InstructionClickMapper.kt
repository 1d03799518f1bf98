/*
 * Casts an event to InstructionClick and throws ClassCastException for any other type, so
 * InstructionClickFilter must run before it.
 */
package mission.detail

import missionevents.MissionDetailEvent
import io.reactivex.rxjava3.functions.Function

object InstructionClickMapper: Function<MissionDetailEvent, MissionDetailEvent.InstructionClick> {

    override fun apply(event: MissionDetailEvent): MissionDetailEvent.InstructionClick = event as MissionDetailEvent.InstructionClick

}
