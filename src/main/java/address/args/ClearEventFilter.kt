package address.args

import identity.Identifiable
import app.functional.Predicate

/**
 * Keeps only Clear events, which close the onboarding flow.
 */
object ClearEventFilter : Predicate<Identifiable> {

    override fun test(event: Identifiable): Boolean {
        return event is Identifiable.Clear
    }

}
