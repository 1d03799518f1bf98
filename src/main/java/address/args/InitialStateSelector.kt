package address.args

import com.soldania.core.data.model.worker.profile.WorkerAddress
import identity.Identifiable
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Ignores the event and returns the latest initial address taken by withLatestFrom.
 */
object InitialStateSelector : BiFunction<Identifiable, WorkerAddress, WorkerAddress> {

    override fun apply(
        event: Identifiable,
        initial: WorkerAddress
    ): WorkerAddress {
        return initial
    }

}
