/*
 * Maps a worker address to its formatted line, or an empty string when absent or when isComplete
 * is true.
 */
package address.args

import com.soldania.core.data.model.worker.profile.WorkerAddress
import io.reactivex.rxjava3.functions.Function

object AddressLineMapper : Function<WorkerAddress, String> {

    override fun apply(address: WorkerAddress): String {
        return address.address?.takeIf { !it.isComplete() }?.formatLine().orEmpty()
    }

}
