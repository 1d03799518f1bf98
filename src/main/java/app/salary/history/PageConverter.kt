/*
 * Converts a network dispute-history page into the core page by mapping each section through the
 * injected section mapper, which sits above the cell and attachment mappers in this chain.
 */
package app.salary.history

import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryPage
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistorySection
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryPageOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistorySectionOutput
import format.LoggedMapper

class PageConverter(
    private val sectionConverter: LoggedMapper<SalaryEstimationDetailDisputeHistorySectionOutput, SalaryEstimationDetailDisputeHistorySection>
) : LoggedMapper<SalaryEstimationDetailDisputeHistoryPageOutput, SalaryEstimationDetailDisputeHistoryPage> {

    override fun map(t: SalaryEstimationDetailDisputeHistoryPageOutput) = SalaryEstimationDetailDisputeHistoryPage(
        t.sections.map(sectionConverter::invoke)
    )
}
