/*
 * Converts a network dispute-history section into the core section: cells go through the injected
 * cell mapper, the author type string becomes an enum constant, and id and author are copied.
 */
package app.salary.history

import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryCell
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistorySection
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryCellOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistorySectionOutput
import format.LoggedMapper

class SectionConverter(
    private val cellConverter: LoggedMapper<SalaryEstimationDetailDisputeHistoryCellOutput, SalaryEstimationDetailDisputeHistoryCell>
) : LoggedMapper<SalaryEstimationDetailDisputeHistorySectionOutput, SalaryEstimationDetailDisputeHistorySection> {

    override fun map(t: SalaryEstimationDetailDisputeHistorySectionOutput) = SalaryEstimationDetailDisputeHistorySection(
        t.objectId,
        t.cells.map(cellConverter::invoke),
        SalaryEstimationDetailDisputeHistorySection.AuthorType.valueOf(t.authorType),
        t.author
    )

}
