package app.salary

import com.soldania.core.data.model.finance.fenravan.detail.FenraVanDetailCell
import com.soldania.core.data.model.finance.fenravan.detail.FenraVanDetailSection
import com.soldania.feature.network.data.model.finance.fenravan.detail.FenraVanDetailCellOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.FenraVanDetailSectionOutput
import format.LoggedMapper

/**
 * Converts [FenraVanDetailSectionOutput] to domain model
 */
class FenraVanDetailSectionConverter(
    private val cellConverter: LoggedMapper<FenraVanDetailCellOutput, FenraVanDetailCell>,
) : LoggedMapper<FenraVanDetailSectionOutput, FenraVanDetailSection> {

    /**
     * Each entry of sectionContent becomes one cell, in the same order, so an empty list gives a
     * section with no cells. sectionTitle is copied unchanged as title.
     */
    override fun map(t: FenraVanDetailSectionOutput): FenraVanDetailSection {
        return FenraVanDetailSection(
            sectionContent = t.sectionContent.map { cellConverter(it) },
            sectionTitle = t.sectionTitle,
        )
    }
}
