/*
 * Passes only SecurityTrainingClick events, so the handler's security training chain sees nothing
 * else.
 */
package mission.detail

import missionevents.MissionDetailEvent
import io.reactivex.rxjava3.functions.Predicate

object SecurityTrainingClickFilter: Predicate<MissionDetailEvent> {

    override fun test(event: MissionDetailEvent): Boolean = event is MissionDetailEvent.SecurityTrainingClick

}
