/*
 * Rx predicate that passes only AddressEvent.Clear events and drops all others.
 */
package address.args

import event.AddressEvent
import io.reactivex.rxjava3.functions.Predicate

object ClearEventFilter : Predicate<Any> {

    override fun test(event: Any): Boolean {
        return event is AddressEvent.Clear
    }

}
