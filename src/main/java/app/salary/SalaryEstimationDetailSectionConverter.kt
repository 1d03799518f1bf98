/*
 * Maps a network section of salary estimation details into its domain form, handing every cell to
 * the injected cell mapper and copying the title unchanged.
 */
package app.salary

import com.soldania.core.data.model.finance.fenravan.detail.SalaryEstimationDetailCell
import com.soldania.core.data.model.finance.fenravan.detail.SalaryEstimationDetailSection
import com.soldania.feature.network.data.model.finance.fenravan.detail.SalaryEstimationDetailCellOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.SalaryEstimationDetailSectionOutput
import format.LoggedMapper

/**
 * Converts [SalaryEstimationDetailSectionOutput] to domain model
 */
class SalaryEstimationDetailSectionConverter(
    private val cellConverter: LoggedMapper<SalaryEstimationDetailCellOutput, SalaryEstimationDetailCell>,
) : LoggedMapper<SalaryEstimationDetailSectionOutput, SalaryEstimationDetailSection> {

    /**
     * Cells keep their order because list map walks them in sequence; an empty content list yields
     * a section with no cells.
     */
    override fun map(t: SalaryEstimationDetailSectionOutput): SalaryEstimationDetailSection {
        return SalaryEstimationDetailSection(
            sectionContent = t.sectionContent.map { cellConverter(it) },
            sectionTitle = t.sectionTitle,
        )
    }
}
