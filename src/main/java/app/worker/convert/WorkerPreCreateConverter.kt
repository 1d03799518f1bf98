/*
 * Maps the action string of a WorkerPreCreateOutput to the Action enum constant with that exact
 * name.
 */
package app.worker.convert

import format.LoggedMapper
import com.soldania.core.data.model.worker.WorkerPreCreate
import com.soldania.feature.network.data.model.worker.WorkerPreCreateOutput

class WorkerPreCreateConverter : LoggedMapper<WorkerPreCreateOutput, WorkerPreCreate> {
    override fun convert(t: WorkerPreCreateOutput): WorkerPreCreate {
        // An unknown name throws IllegalArgumentException.
        return WorkerPreCreate(
            WorkerPreCreate.Action.valueOf(t.action)
        )
    }

}
