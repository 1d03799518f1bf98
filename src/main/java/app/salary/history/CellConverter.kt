package app.salary.history

import com.soldania.core.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistoryCell
import com.soldania.core.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistoryCellAttachment
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistoryCellAttachmentOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistoryCellOutput
import format.LoggedMapper

class CellConverter(
    private val attachmentConverter: LoggedMapper<FenraVanDetailDisputeHistoryCellAttachmentOutput, FenraVanDetailDisputeHistoryCellAttachment>
) : LoggedMapper<FenraVanDetailDisputeHistoryCellOutput, FenraVanDetailDisputeHistoryCell> {

    override fun map(t: FenraVanDetailDisputeHistoryCellOutput) = FenraVanDetailDisputeHistoryCell(
        t.objectId,
        t.message,
        t.date,
        t.attachments?.map(attachmentConverter::invoke),
    )


}
