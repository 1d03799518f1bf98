/*
 * Narrows mission-detail events to the security-training click type inside an RxJava map.
 */
package mission.detail

import missionevents.MissionDetailEvent
import io.reactivex.rxjava3.functions.Function

object SecurityTrainingClickMapper: Function<MissionDetailEvent, MissionDetailEvent.SecurityTrainingClick> {

    /**
     * A plain cast: any other event type throws ClassCastException.
     */
    override fun apply(event: MissionDetailEvent): MissionDetailEvent.SecurityTrainingClick = event as MissionDetailEvent.SecurityTrainingClick

}
