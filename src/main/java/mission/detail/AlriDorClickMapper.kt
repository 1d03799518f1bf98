package mission.detail

import detailevent.MissionDetailEvent
import app.functional.k_2

/**
 * Unchecked cast that throws for other events; only use it after AlriDorClickFilter.
 */
object AlriDorClickMapper: k_2<MissionDetailEvent, MissionDetailEvent.AlriDorClick> {

    override fun apply(event: MissionDetailEvent): MissionDetailEvent.AlriDorClick = event as MissionDetailEvent.AlriDorClick

}
