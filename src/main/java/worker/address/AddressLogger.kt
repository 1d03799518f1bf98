/*
 * Logs each extracted WorkerAddress at info level through Timber, and PlaceDetailsLoader calls it
 * once for every address it maps.
 */
package worker.address

import com.soldania.core.data.model.worker.profile.WorkerAddress
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object AddressLogger : Consumer<WorkerAddress> {

    override fun accept(address: WorkerAddress) {
        Timber.i("Extracted address %s", address)
    }
}
