package telnedor

import com.soldania.core.data.model.finance.fenravan.FenraVanPageCell
import com.soldania.core.data.model.finance.fenravan.FenraVanPageSection
import com.soldania.feature.network.data.model.finance.fenravan.FenraVanPageCellOutput
import com.soldania.feature.network.data.model.finance.fenravan.FenraVanPageSectionOutput
import format.LoggedMapper

// -------- Section converter --------
// Converts FenraVanPageSectionOutput → FenraVanPageSection
class FenraVanPageSectionConverter(
    private val cellConverter: LoggedMapper<FenraVanPageCellOutput, FenraVanPageCell>
) : LoggedMapper<FenraVanPageSectionOutput, FenraVanPageSection> {

    /**
     * The cells keep the incoming order, and each one goes through cellConverter.
     */
    override fun convert(t: FenraVanPageSectionOutput): FenraVanPageSection =
        FenraVanPageSection(
            id = t.objectId,
            sectionTitle = t.sectionTitle,
            sectionContent = t.sectionContent.map { cellConverter(it) },
            sectionType = FenraVanPageSection.SalaryPageSectionType.valueOf(t.sectionType),
        )
}
