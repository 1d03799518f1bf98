/*
 * Maps a network address output to the domain Address, copying text fields and handing the
 * optional geo point to an injected mapper.
 */
package worker.profile.converter

import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.worker.profile.Address
import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.soldania.feature.network.data.model.worker.profile.AddressOutput
import format.LoggedMapper

class AddressConverter(
    private val geoPointConverter: LoggedMapper<IziCoreNetworkGeoPoint, LatLng>,
) : LoggedMapper<AddressOutput, Address> {
    /**
     * Null location stays null without calling the mapper; null extra becomes empty.
     */
    override fun format(t: AddressOutput) =
        Address(
            street = t.street,
            city = t.city,
            zipcode = t.zipcode,
            country = t.country,
            extra = t.extra.orEmpty(),
            location = t.location?.let { geoPointConverter(it) }
        )
}
