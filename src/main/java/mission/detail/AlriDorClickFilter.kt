package mission.detail

import missionevents.MissionDetailEvent
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes only AlriDorClick; AlriDorClickMapper relies on running after this
 * filter.
 */
object AlriDorClickFilter: Predicate<MissionDetailEvent> {

    override fun test(event: MissionDetailEvent): Boolean = event is MissionDetailEvent.AlriDorClick

}
