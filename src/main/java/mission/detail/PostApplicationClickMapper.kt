/*
 * Casts an event to PostApplicationClick and throws ClassCastException for any other type, so
 * PostApplicationClickFilter must run first.
 */
package mission.detail

import missionevents.MissionDetailEvent
import io.reactivex.rxjava3.functions.Function

object PostApplicationClickMapper: Function<MissionDetailEvent, MissionDetailEvent.PostApplicationClick> {

    override fun apply(event: MissionDetailEvent): MissionDetailEvent.PostApplicationClick = event as MissionDetailEvent.PostApplicationClick

}
