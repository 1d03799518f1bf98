package app.salary

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.fenravan.detail.FenraVanDetailPage
import com.soldania.core.data.model.finance.fenravan.detail.FenraVanDetailSection
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.FenraVanDetailPageOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.FenraVanDetailSectionOutput
import format.LoggedMapper

/**
 * Converts [FenraVanDetailPageOutput] to domain model
 */
class FenraVanDetailPageConverter(
    private val sectionConverter: LoggedMapper<FenraVanDetailSectionOutput, FenraVanDetailSection>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
) : LoggedMapper<FenraVanDetailPageOutput, FenraVanDetailPage> {

    /**
     * A null blocInfo stays null and is not converted. canDispute and canAcknowledge are true only
     * when the exact case-sensitive string appears in canPerformActions; an empty list grants
     * neither, and duplicates change nothing.
     */
    override fun map(t: FenraVanDetailPageOutput): FenraVanDetailPage {
        return FenraVanDetailPage(
            title = t.title,
            sections = t.sections.map { sectionConverter(it) },
            blocInfo = t.blocInfo?.let { blocInfoConverter(it) },
            canDispute = t.canPerformActions.any { it == "DISPUTE" },
            canAcknowledge = t.canPerformActions.any { it == "ACKNOWLEDGE" },
        )
    }
}
