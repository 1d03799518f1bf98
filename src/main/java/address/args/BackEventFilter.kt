/*
 * Rx predicate that passes only ManualEntryClick events and drops every other event.
 */
package address.args

import event.AddressEvent
import io.reactivex.rxjava3.functions.Predicate

object BackEventFilter : Predicate<Any> {

    override fun test(event: Any): Boolean {
        return event is AddressEvent.ManualEntryClick
    }

}
