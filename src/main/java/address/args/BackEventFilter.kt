package address.args

import identity.Identifiable
import app.functional.Predicate

/**
 * Keeps only Back events, which start saving the combined address.
 */
object BackEventFilter : Predicate<Identifiable> {

    override fun test(event: Identifiable): Boolean {
        return event is Identifiable.Back
    }

}
