package mission.detail

import detailevent.MissionDetailEvent
import app.functional.m_2

/**
 * Passes only ItineraryClick events; every other event type is rejected.
 */
object ItineraryClickFilter: m_2<MissionDetailEvent> {

    override fun test(event: MissionDetailEvent): Boolean = event is MissionDetailEvent.ItineraryClick

}
