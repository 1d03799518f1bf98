/*
 * Converts a network operation page into the core page by passing each of its sections to the
 * injected section converter; the class keeps no state besides that mapper.
 */
package app.cet.convert

import com.soldania.core.data.model.finance.cet.CetOperationPage
import com.soldania.feature.network.data.model.finance.cet.CetOperationPageOutput
import com.soldania.feature.network.data.model.finance.cet.CetOperationPageSectionOutput
import com.soldania.core.data.model.finance.cet.CetOperationPageSection
import format.LoggedMapper

class CetOperationPageConverter(
    private val sectionConverter: LoggedMapper<CetOperationPageSectionOutput, CetOperationPageSection>
) : LoggedMapper<CetOperationPageOutput, CetOperationPage> {
    /**
     * Sections keep their original order, and an empty section list gives a page with no sections.
     */
    override fun convert(t: CetOperationPageOutput): CetOperationPage =
        CetOperationPage(t.sections.map { sectionConverter(it) })
}
