/*
 * Rx predicate passing only MissionUiEvent.OpenMission events, whatever other objects the stream
 * carries.
 */
package history.injection

import io.reactivex.rxjava3.functions.Predicate
import mission.events.MissionUiEvent

object ConnectEmailFilter : Predicate<Any> {
    override fun test(event: Any) = event is MissionUiEvent.OpenMission
}
