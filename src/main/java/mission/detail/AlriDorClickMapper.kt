package mission.detail

import missionevents.MissionDetailEvent
import io.reactivex.rxjava3.functions.Function

/**
 * Unchecked cast that throws for other events; only use it after AlriDorClickFilter.
 */
object AlriDorClickMapper: Function<MissionDetailEvent, MissionDetailEvent.AlriDorClick> {

    override fun apply(event: MissionDetailEvent): MissionDetailEvent.AlriDorClick = event as MissionDetailEvent.AlriDorClick

}
