package app.salary.history

import com.soldania.core.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistoryCell
import com.soldania.core.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistorySection
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistoryCellOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistorySectionOutput
import format.LoggedMapper

class SectionConverter(
    private val cellConverter: LoggedMapper<FenraVanDetailDisputeHistoryCellOutput, FenraVanDetailDisputeHistoryCell>
) : LoggedMapper<FenraVanDetailDisputeHistorySectionOutput, FenraVanDetailDisputeHistorySection> {

    override fun map(t: FenraVanDetailDisputeHistorySectionOutput) = FenraVanDetailDisputeHistorySection(
        t.objectId,
        t.cells.map(cellConverter::invoke),
        FenraVanDetailDisputeHistorySection.AuthorType.valueOf(t.authorType),
        t.author
    )

}
