/*
 * Maps a network address place to its domain form. The id, street, zipcode, city, region, text and
 * country code fields are copied unchanged, and the optional location is converted through an
 * injected geo-point mapper.
 */
package app.worker.convert

import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.worker.WorkerAddressPlace
import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.soldania.feature.network.data.model.worker.WorkerAddressPlaceOutput
import format.LoggedMapper

class WorkerAddressPlaceConverter(
    private val geoPointConverter: LoggedMapper<IziCoreNetworkGeoPoint, LatLng>
) : LoggedMapper<WorkerAddressPlaceOutput, WorkerAddressPlace> {

    /**
     * A null location stays null and the geo-point mapper is not called, so places without
     * coordinates still convert.
     */
    override fun convert(t: WorkerAddressPlaceOutput): WorkerAddressPlace =
        WorkerAddressPlace(
            id = t.objectId,
            streetNumber = t.streetNumber,
            streetName = t.streetName,
            zipcode = t.zipcode,
            city = t.city,
            region = t.region,
            text = t.text,
            countryIso2code = t.countryIso2code,
            location = t.location?.let { geoPointConverter.apply(it) }
        )
}
