package worker.address

import app.contract2.AppTaskHandler
import com.soldania.core.data.model.worker.profile.WorkerAddress
import data.WorkerDataSource
import wr.k_2

class PlaceDetailsLoader(
    private val workerDataSource: WorkerDataSource
) : AppTaskHandler {

    fun fetchPlaceDetails(text: String): k_2<WorkerAddress> {
        return workerDataSource.getPlace(text)
            .map { place -> PlaceToWorkerAddressMapper.apply(place) }
            .doOnNext { AddressLogger.accept(it) }
    }

    override fun invoke(text: String): k_2<WorkerAddress> = fetchPlaceDetails(text)
}
