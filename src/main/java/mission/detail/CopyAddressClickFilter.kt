package mission.detail

import detailevent.MissionDetailEvent
import app.functional.m_2

/**
 * Passes only CopyAddressClick events; every other event type is rejected.
 */
object CopyAddressClickFilter: m_2<MissionDetailEvent> {

    override fun test(event: MissionDetailEvent): Boolean = event is MissionDetailEvent.CopyAddressClick

}
