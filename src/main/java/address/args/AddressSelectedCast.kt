package address.args

import identity.Identifiable
import io.reactivex.rxjava3.functions.Function

/**
 * An unchecked cast that must follow AddressSelectedFilter, or it throws ClassCastException.
 */
object AddressSelectedCast : Function<Identifiable, Identifiable.AddressSelected> {

    override fun apply(event: Identifiable): Identifiable.AddressSelected {
        return event as Identifiable.AddressSelected
    }

}
