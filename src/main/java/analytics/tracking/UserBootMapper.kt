/*
 * Pairs each emitted boot tracker with the worker id of the user given at construction, so the
 * next stage receives both together.
 */
package analytics.tracking

import com.soldania.core.data.model.User
import com.soldania.core.data.model.system.BootTracker
import io.reactivex.rxjava3.functions.Function

class UserBootMapper(
    private val user: User,
) : Function<BootTracker, Pair<BootTracker, String?>> {
    override fun apply(bootTracker: BootTracker): Pair<BootTracker, String?> =
        bootTracker to user.workerId
}
