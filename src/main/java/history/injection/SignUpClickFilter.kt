/*
 * Rx predicate passing only MissionUiEvent.SignUpClick events, which trigger reloads after
 * failures.
 */
package history.injection

import io.reactivex.rxjava3.functions.Predicate
import mission.events.MissionUiEvent

object SignUpClickFilter : Predicate<Any> {
    override fun test(event: Any) = event is MissionUiEvent.SignUpClick
}
