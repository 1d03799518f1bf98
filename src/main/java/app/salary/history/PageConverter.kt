package app.salary.history

import com.soldania.core.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistoryPage
import com.soldania.core.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistorySection
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistoryPageOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistorySectionOutput
import format.LoggedMapper

class PageConverter(
    private val sectionConverter: LoggedMapper<FenraVanDetailDisputeHistorySectionOutput, FenraVanDetailDisputeHistorySection>
) : LoggedMapper<FenraVanDetailDisputeHistoryPageOutput, FenraVanDetailDisputeHistoryPage> {

    /**
     * Section order is kept, with one page section per input section; unlike attachments in a
     * cell, sections is mapped without a null check.
     */
    override fun map(t: FenraVanDetailDisputeHistoryPageOutput) = FenraVanDetailDisputeHistoryPage(
        t.sections.map(sectionConverter::invoke)
    )
}
