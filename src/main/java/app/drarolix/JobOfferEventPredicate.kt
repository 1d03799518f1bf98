/*
 * Accepts only JobTreeEvent.ItemSelected events, so the cast that follows it always succeeds.
 */
package app.drarolix

import app.drarolix.event.JobTreeEvent
import io.reactivex.rxjava3.functions.Predicate

object JobOfferEventPredicate : Predicate<Any> {

    override fun test(it: Any): Boolean {
        return it is JobTreeEvent.ItemSelected
    }
}
