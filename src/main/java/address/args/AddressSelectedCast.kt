/*
 * Casts an event to AddressSelected; any other type throws ClassCastException, so
 * AddressSelectedFilter must run first.
 */
package address.args

import event.AddressEvent
import io.reactivex.rxjava3.functions.Function

object AddressSelectedCast : Function<Any, AddressEvent.AddressSelected> {

    override fun apply(event: Any): AddressEvent.AddressSelected {
        return event as AddressEvent.AddressSelected
    }

}
