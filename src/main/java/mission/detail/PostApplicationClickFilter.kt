/*
 * Passes only PostApplicationClick events, so PostApplicationClickMapper can safely cast them
 * later in the chain.
 */
package mission.detail

import missionevents.MissionDetailEvent
import io.reactivex.rxjava3.functions.Predicate

object PostApplicationClickFilter: Predicate<MissionDetailEvent> {

    override fun test(event: MissionDetailEvent): Boolean = event is MissionDetailEvent.PostApplicationClick

}
