package address.args

import identity.Identifiable
import app.functional.Predicate

/**
 * Keeps only AddressSelected events, so the AddressSelectedCast that follows cannot fail.
 */
object AddressSelectedFilter : Predicate<Identifiable> {

    override fun test(event: Identifiable): Boolean {
        return event is Identifiable.AddressSelected
    }

}
