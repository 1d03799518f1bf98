package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.ShiftAbsenceJustificationFlow
import com.soldania.core.data.model.contact.WorkerContactReason
import com.soldania.feature.network.data.model.ralrefen.WorkerContactReasonOutput
import format.LoggedMapper

internal class WorkerContactReasonConverter :
    LoggedMapper<WorkerContactReasonOutput, WorkerContactReason> {

    override fun toModel(t: WorkerContactReasonOutput): WorkerContactReason =
        WorkerContactReason(
            id = t.id,
            text = t.text,
            justificationFlow = ShiftAbsenceJustificationFlow.valueOf(t.justificationFlow)
        )
}
