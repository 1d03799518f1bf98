/*
 * Maps a place to a City, where a missing city name becomes an empty string; the location must be
 * present, because the !! throws otherwise and the Observable running this mapping errors.
 */
package worker.address

import com.soldania.core.data.model.City
import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.worker.WorkerAddressPlace
import io.reactivex.rxjava3.functions.Function

object PlaceToCityMapper : Function<WorkerAddressPlace, City> {

    override fun apply(from: WorkerAddressPlace): City {
        val name = from.city ?: ""
        val location = from.location!!
        return City(name, LatLng(location.latitude, location.longitude))
    }
}
