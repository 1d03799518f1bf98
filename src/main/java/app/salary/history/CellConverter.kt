/*
 * Converts one network dispute-history cell into the core cell model, copying id, message and date
 * as they are and handing each attachment to the injected attachment mapper.
 */
package app.salary.history

import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryCell
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryCellAttachment
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryCellAttachmentOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryCellOutput
import format.LoggedMapper

class CellConverter(
    private val attachmentConverter: LoggedMapper<SalaryEstimationDetailDisputeHistoryCellAttachmentOutput, SalaryEstimationDetailDisputeHistoryCellAttachment>
) : LoggedMapper<SalaryEstimationDetailDisputeHistoryCellOutput, SalaryEstimationDetailDisputeHistoryCell> {

    override fun map(t: SalaryEstimationDetailDisputeHistoryCellOutput) = SalaryEstimationDetailDisputeHistoryCell(
        t.objectId,
        t.message,
        t.date,
        t.attachments?.map(attachmentConverter::invoke),
    )


}
