/*
 * Builds a domain WorkerAddress from its network form, turning the category string into an enum
 * and passing the nested address and geo point to their own injected mappers.
 */
package worker.profile.converter

import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.worker.profile.Address
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.soldania.feature.network.data.model.worker.profile.AddressOutput
import com.soldania.feature.network.data.model.worker.profile.WorkerAddressOutput
import format.LoggedMapper

class WorkerAddressConverter(
    private val addressConverter: LoggedMapper<AddressOutput, Address>,
    private val geoPointConverter: LoggedMapper<IziCoreNetworkGeoPoint, LatLng>,
) : LoggedMapper<WorkerAddressOutput, WorkerAddress> {
    /**
     * valueOf needs an exact constant name, so an unknown category throws
     * IllegalArgumentException; a null address or location stays null.
     */
    override fun format(t: WorkerAddressOutput) =
        WorkerAddress(
            category = WorkerAddress.Category.valueOf(t.category),
            address = t.address?.let { addressConverter(it) },
            location = t.location?.let { geoPointConverter(it) }
        )
}
