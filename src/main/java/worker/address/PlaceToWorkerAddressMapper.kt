/*
 * Maps a place from the worker data source to a WorkerAddress, copying each address part and
 * turning null parts into empty strings, while the location is kept only when the place has one.
 */
package worker.address

import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.worker.WorkerAddressPlace
import com.soldania.core.data.model.worker.profile.Address
import com.soldania.core.data.model.worker.profile.WorkerAddress
import io.reactivex.rxjava3.functions.Function

object PlaceToWorkerAddressMapper : Function<WorkerAddressPlace, WorkerAddress> {

    override fun apply(from: WorkerAddressPlace): WorkerAddress {
        // The full street line is only built when both of its parts are known
        val streetName = if (from.streetName != null && from.streetNumber != null) {
            "${from.streetName} ${from.streetNumber}"
        } else {
            ""
        }
        val address = Address(
            street = streetName,
            streetNumber = from.streetNumber ?: "",
            streetName = from.streetName ?: "",
            city = from.city ?: "",
            zipcode = from.zipcode ?: "",
            country = from.countryIso2code ?: ""
        )
        // A null location stays null here rather than failing, unlike in PlaceToCityMapper.
        return WorkerAddress(address, location = from.location?.let { LatLng(it.latitude, it.longitude) })
    }
}
