/*
 * Looks up place details for the given text and maps the place to a City through
 * PlaceToCityMapper.
 */
package worker.address

import app.contract2.AppSignalHandler
import com.soldania.core.data.model.City
import com.soldania.core.data.model.worker.WorkerAddressPlace
import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable

class PlaceCityLoader(
    private val workerDataSource: WorkerDataSource
) : AppSignalHandler {

    fun fetchCity(text: String): Observable<City> {
        // There is no error fallback here, so a failed lookup, a wrong response type or a place
        // without a location reaches subscribers as an error.
        return workerDataSource.getPlaceDetails(text).cast(WorkerAddressPlace::class.java)
            .map { place -> PlaceToCityMapper.apply(place) }
    }

    override fun invoke(text: String): Observable<City> = fetchCity(text)
}
