/*
 * Passes only InstructionClick events, so InstructionClickMapper can safely cast them later in the
 * same chain.
 */
package mission.detail

import missionevents.MissionDetailEvent
import io.reactivex.rxjava3.functions.Predicate

object InstructionClickFilter: Predicate<MissionDetailEvent> {

    override fun test(event: MissionDetailEvent): Boolean = event is MissionDetailEvent.InstructionClick

}
