/*
 * Looks up place details for the given text, maps the place to a WorkerAddress and logs each
 * result through AddressLogger before passing it on.
 */
package worker.address

import app.contract2.AppTaskHandler
import com.soldania.core.data.model.worker.WorkerAddressPlace
import com.soldania.core.data.model.worker.profile.WorkerAddress
import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable

class PlaceDetailsLoader(
    private val workerDataSource: WorkerDataSource
) : AppTaskHandler {

    fun fetchPlaceDetails(text: String): Observable<WorkerAddress> {
        return workerDataSource.getPlaceDetails(text).cast(WorkerAddressPlace::class.java)
            .map { place -> PlaceToWorkerAddressMapper.apply(place) }
            .doOnNext { AddressLogger.accept(it) }
    }

    override fun invoke(text: String): Observable<WorkerAddress> = fetchPlaceDetails(text)
}
