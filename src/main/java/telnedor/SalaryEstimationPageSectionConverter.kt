/*
 * Maps one network page section into the core section. It copies objectId into id and the title as
 * is, converts each content cell with the injected cell mapper, and resolves the section type from
 * its string.
 */
package telnedor

import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPageCell
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPageSection
import com.soldania.feature.network.data.model.finance.fenravan.SalaryEstimationPageCellOutput
import com.soldania.feature.network.data.model.finance.fenravan.SalaryEstimationPageSectionOutput
import format.LoggedMapper

// -------- Section converter --------
// Converts SalaryEstimationPageSectionOutput → SalaryEstimationPageSection
class SalaryEstimationPageSectionConverter(
    private val cellConverter: LoggedMapper<SalaryEstimationPageCellOutput, SalaryEstimationPageCell>
) : LoggedMapper<SalaryEstimationPageSectionOutput, SalaryEstimationPageSection> {

    /**
     * Enum valueOf matches the exact constant name, case included, and throws
     * IllegalArgumentException for any other string, so an unknown section type fails the
     * conversion.
     */
    override fun convert(t: SalaryEstimationPageSectionOutput): SalaryEstimationPageSection =
        SalaryEstimationPageSection(
            id = t.objectId,
            sectionTitle = t.sectionTitle,
            sectionContent = t.sectionContent.map { cellConverter(it) },
            sectionType = SalaryEstimationPageSection.SalaryPageSectionType.valueOf(t.sectionType),
        )
}
