/*
 * Stateless predicate that lets through only ActivityEvent instances from an event stream.
 */
package app.review.ui

import app.review.events.ActivityEvent
import io.reactivex.rxjava3.functions.Predicate

object ReviewEventFilter : Predicate<Any> {
    override fun test(event: Any) = event is ActivityEvent
}
