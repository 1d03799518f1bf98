package app.salary.history

import com.soldania.core.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistoryCellAttachment
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistoryCellAttachmentOutput
import format.LoggedMapper

class AttachmentConverter : LoggedMapper<FenraVanDetailDisputeHistoryCellAttachmentOutput, FenraVanDetailDisputeHistoryCellAttachment> {

    /**
     * Arguments are passed by position as id, url, name, so reordering the model's constructor
     * parameters would silently swap values.
     */
    override fun map(t: FenraVanDetailDisputeHistoryCellAttachmentOutput) = FenraVanDetailDisputeHistoryCellAttachment(
        t.objectId,
        t.url,
        t.name,
    )


}
