package worker.address

import app.contract2.AppSignalHandler
import com.soldania.core.data.model.City
import data.WorkerDataSource
import wr.k_2

class PlaceCityLoader(
    private val workerDataSource: WorkerDataSource
) : AppSignalHandler {

    fun fetchCity(text: String): k_2<City> {
        // Nothing here catches errors, so a place without a location makes the mapper throw to the
        // caller.
        return workerDataSource.getPlace(text)
            .map { place -> PlaceToCityMapper.apply(place) }
    }

    override fun invoke(text: String): k_2<City> = fetchCity(text)
}
