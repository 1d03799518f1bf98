/*
 * Rx predicate that passes only AddressSelected events from the untyped event stream.
 */
package address.args

import event.AddressEvent
import io.reactivex.rxjava3.functions.Predicate

object AddressSelectedFilter : Predicate<Any> {

    override fun test(event: Any): Boolean {
        return event is AddressEvent.AddressSelected
    }

}
