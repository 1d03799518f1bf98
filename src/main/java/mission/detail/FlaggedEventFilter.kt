/*
 * Passes only FlaggedEvent instances whose flagged property is true, and rejects unflagged ones
 * and every other event type.
 */
package mission.detail

import missionevents.MissionDetailEvent
import io.reactivex.rxjava3.functions.Predicate

object FlaggedEventFilter : Predicate<MissionDetailEvent> {

    override fun test(event: MissionDetailEvent): Boolean {
        return event is MissionDetailEvent.FlaggedEvent && event.flagged
    }

}
