/*
 * Converts a network dispute-history attachment into the core attachment model by passing its
 * object id, url and name positionally in that order, with no checks or changes to any value.
 */
package app.salary.history

import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryCellAttachment
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryCellAttachmentOutput
import format.LoggedMapper

class AttachmentConverter : LoggedMapper<SalaryEstimationDetailDisputeHistoryCellAttachmentOutput, SalaryEstimationDetailDisputeHistoryCellAttachment> {

    override fun map(t: SalaryEstimationDetailDisputeHistoryCellAttachmentOutput) = SalaryEstimationDetailDisputeHistoryCellAttachment(
        t.objectId,
        t.url,
        t.name,
    )


}
