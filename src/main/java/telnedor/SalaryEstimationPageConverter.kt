/*
 * Maps a network salary estimation page into the core model. The title is copied as is, the header
 * goes through the injected header mapper, and each section goes through the section mapper in
 * list order. The mappers are called as functions, so this class only arranges the pieces.
 */
package telnedor

import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPage
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPageHeader
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPageSection
import com.soldania.feature.network.data.model.finance.fenravan.SalaryEstimationPageHeaderOutput
import com.soldania.feature.network.data.model.finance.fenravan.SalaryEstimationPageOutput
import com.soldania.feature.network.data.model.finance.fenravan.SalaryEstimationPageSectionOutput
import format.LoggedMapper

// -------- Page converter --------
// Converts SalaryEstimationPageOutput → SalaryEstimationPage
class SalaryEstimationPageConverter(
    private val headerConverter: LoggedMapper<SalaryEstimationPageHeaderOutput, SalaryEstimationPageHeader>,
    private val sectionsConverter: LoggedMapper<SalaryEstimationPageSectionOutput, SalaryEstimationPageSection>
) : LoggedMapper<SalaryEstimationPageOutput, SalaryEstimationPage> {

    /**
     * An empty sections list yields an empty list. Nothing here catches errors, so an exception
     * from any mapper call ends the whole conversion.
     */
    override fun convert(t: SalaryEstimationPageOutput): SalaryEstimationPage =
        SalaryEstimationPage(
            title = t.title,
            header = headerConverter(t.header),
            sections = t.sections.map { sectionsConverter(it) }
        )
}
