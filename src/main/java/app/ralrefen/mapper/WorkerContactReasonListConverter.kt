/*
 * Converts the network list of contact reasons by sending each entry through the injected reason
 * mapper, keeping the entries in order, and wraps the results in WorkerContactReasonList.
 */
package app.ralrefen.mapper

import com.soldania.core.data.model.contact.WorkerContactReason
import com.soldania.core.data.model.contact.WorkerContactReasonList
import com.soldania.feature.network.data.model.ralrefen.WorkerContactReasonListOutput
import com.soldania.feature.network.data.model.ralrefen.WorkerContactReasonOutput
import format.LoggedMapper

internal class WorkerContactReasonListConverter(
    private val workerContactConverter: LoggedMapper<WorkerContactReasonOutput, WorkerContactReason>
) : LoggedMapper<WorkerContactReasonListOutput, WorkerContactReasonList> {

    override fun format(t: WorkerContactReasonListOutput): WorkerContactReasonList =
        WorkerContactReasonList(
            list = t.list.map { workerContactConverter.invoke(it) }
        )
}
