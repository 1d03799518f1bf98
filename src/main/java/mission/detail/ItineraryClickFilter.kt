/*
 * Passes only ItineraryClick events into the handler's itinerary chain, rejecting every other
 * MissionDetailEvent.
 */
package mission.detail

import missionevents.MissionDetailEvent
import io.reactivex.rxjava3.functions.Predicate

object ItineraryClickFilter: Predicate<MissionDetailEvent> {

    override fun test(event: MissionDetailEvent): Boolean = event is MissionDetailEvent.ItineraryClick

}
