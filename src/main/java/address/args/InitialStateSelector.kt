/*
 * Combiner for withLatestFrom that ignores the triggering event and returns the latest address
 * from the other stream.
 */
package address.args

import com.soldania.core.data.model.worker.profile.WorkerAddress
import io.reactivex.rxjava3.functions.BiFunction

object InitialStateSelector : BiFunction<Any, WorkerAddress, WorkerAddress> {

    override fun apply(
        event: Any,
        initial: WorkerAddress
    ): WorkerAddress {
        return initial
    }

}
