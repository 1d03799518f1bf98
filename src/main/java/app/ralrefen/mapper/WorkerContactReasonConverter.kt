/*
 * Maps one network contact reason to the domain reason, keeping id and text and parsing
 * justificationFlow into the same enum the absence cell uses.
 */
package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.ShiftAbsenceJustificationFlow
import com.soldania.core.data.model.contact.WorkerContactReason
import com.soldania.feature.network.data.model.ralrefen.WorkerContactReasonOutput
import format.LoggedMapper

internal class WorkerContactReasonConverter :
    LoggedMapper<WorkerContactReasonOutput, WorkerContactReason> {

    override fun format(t: WorkerContactReasonOutput): WorkerContactReason =
        WorkerContactReason(
            id = t.objectId,
            text = t.text,
            flow = ShiftAbsenceJustificationFlow.valueOf(t.justificationFlow)
        )
}
