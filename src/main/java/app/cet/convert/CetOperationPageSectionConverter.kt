/*
 * Converts one network page section into the core section, copying its id and title and passing
 * each content operation through the injected operation converter.
 */
package app.cet.convert

import com.soldania.core.data.model.finance.cet.CetOperation
import com.soldania.core.data.model.finance.cet.CetOperationPageSection
import com.soldania.feature.network.data.model.finance.cet.CetOperationOutput
import com.soldania.feature.network.data.model.finance.cet.CetOperationPageSectionOutput
import format.LoggedMapper

class CetOperationPageSectionConverter(
    private val operationConverter: LoggedMapper<CetOperationOutput, CetOperation>
) : LoggedMapper<CetOperationPageSectionOutput, CetOperationPageSection> {
    /**
     * Operations keep their list order, and an empty content list gives a section with no
     * operations.
     */
    override fun convert(t: CetOperationPageSectionOutput): CetOperationPageSection =
        CetOperationPageSection(
            t.objectId,
            t.sectionTitle,
            t.sectionContent.map { operationConverter(it) }
        )
}
