package app.drarolix

import app.drarolix.event.DraroLixEvent
import app.functional.Predicate

/**
 * Only LoadPage triggers a page request. Every other event is ignored by the load stream.
 */
object JobOfferEventFilter : Predicate<Any> {

    override fun test(it: Any): Boolean {
        return it is DraroLixEvent.LoadPage
    }
}
