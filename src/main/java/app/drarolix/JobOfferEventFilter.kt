/*
 * Accepts only JobTreeEvent.LoadPage events, the ones that start a fresh page load.
 */
package app.drarolix

import app.drarolix.event.JobTreeEvent
import io.reactivex.rxjava3.functions.Predicate

object JobOfferEventFilter : Predicate<Any> {

    override fun test(it: Any): Boolean {
        return it is JobTreeEvent.LoadPage
    }
}
