/*
 * Turns a network geo point into a LatLng, passing lat then lng in that positional order.
 */
package app.mapper

import com.soldania.core.data.model.LatLng
import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import format.LoggedMapper

class GeoPointMapper : LoggedMapper<IziCoreNetworkGeoPoint, LatLng> {

    override fun format(output: IziCoreNetworkGeoPoint): LatLng {
        return LatLng(output.lat, output.lng)
    }

}
