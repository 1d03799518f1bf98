/*
 * Rx predicate passing only MissionUiEvent.Refresh events; everything else is dropped.
 */
package history.injection

import io.reactivex.rxjava3.functions.Predicate
import mission.events.MissionUiEvent

object ConnectGoogleFilter : Predicate<Any> {
    override fun test(event: Any) = event is MissionUiEvent.Refresh
}
