package mission.detail

import detailevent.MissionDetailEvent
import app.functional.k_2

/**
 * Unchecked cast that throws for other events; only use it after PostApplicationClickFilter.
 */
object PostApplicationClickMapper: k_2<MissionDetailEvent, MissionDetailEvent.PostApplicationClick> {

    override fun apply(event: MissionDetailEvent): MissionDetailEvent.PostApplicationClick = event as MissionDetailEvent.PostApplicationClick

}
