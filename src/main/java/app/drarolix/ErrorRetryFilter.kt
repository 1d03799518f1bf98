/*
 * Keeps only JobTreeEvent.Retry events; every other event object is rejected.
 */
package app.drarolix

import app.drarolix.event.JobTreeEvent
import io.reactivex.rxjava3.functions.Predicate

object ErrorRetryFilter : Predicate<Any> {

    override fun test(event: Any): Boolean {
        return event is JobTreeEvent.Retry
    }
}
