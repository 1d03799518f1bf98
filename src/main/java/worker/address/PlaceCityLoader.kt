package worker.address

import app.contract2.AppSignalHandler
import com.soldania.core.data.model.City
import data.WorkerDataSource
import io.reactivex.rxjava3.core.Observable

class PlaceCityLoader(
    private val workerDataSource: WorkerDataSource
) : AppSignalHandler {

    fun fetchCity(text: String): Observable<City> {
        // Nothing here catches errors, so a place without a location makes the mapper throw to the
        // caller.
        return workerDataSource.getPlace(text)
            .map { place -> PlaceToCityMapper.apply(place) }
    }

    override fun invoke(text: String): Observable<City> = fetchCity(text)
}
