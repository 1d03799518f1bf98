/*
 * Casts an event to JobTreeEvent.ItemSelected and throws ClassCastException otherwise, so callers
 * filter with JobOfferEventPredicate first.
 */
package app.drarolix

import app.drarolix.event.JobTreeEvent
import io.reactivex.rxjava3.functions.Function

object JobOfferEventCast : Function<Any, JobTreeEvent.ItemSelected> {

    override fun apply(it: Any): JobTreeEvent.ItemSelected {
        return (it as JobTreeEvent.ItemSelected)
    }
}
