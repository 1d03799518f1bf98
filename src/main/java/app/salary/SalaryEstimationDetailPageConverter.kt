/*
 * Maps a network salary estimation detail page to its domain page. Each section goes through the
 * injected section mapper and the optional bloc info through its own mapper. The list of allowed
 * action strings is reduced to two boolean flags.
 */
package app.salary

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.fenravan.detail.SalaryEstimationDetailPage
import com.soldania.core.data.model.finance.fenravan.detail.SalaryEstimationDetailSection
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.SalaryEstimationDetailPageOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.SalaryEstimationDetailSectionOutput
import format.LoggedMapper

/**
 * Converts [SalaryEstimationDetailPageOutput] to domain model
 */
class SalaryEstimationDetailPageConverter(
    private val sectionConverter: LoggedMapper<SalaryEstimationDetailSectionOutput, SalaryEstimationDetailSection>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
) : LoggedMapper<SalaryEstimationDetailPageOutput, SalaryEstimationDetailPage> {

    override fun map(t: SalaryEstimationDetailPageOutput): SalaryEstimationDetailPage {
        // Sections keep their order. A null blocInfo stays null and its mapper is not called. Each
        // flag is true only when some action equals the exact, case-sensitive string. For example
        // ["ACKNOWLEDGE"] gives canDispute false and canAcknowledge true, and an empty list gives
        // false for both.
        return SalaryEstimationDetailPage(
            title = t.title,
            sections = t.sections.map { sectionConverter(it) },
            blocInfo = t.blocInfo?.let { blocInfoConverter(it) },
            canDispute = t.canPerformActions.any { it == "DISPUTE" },
            canAcknowledge = t.canPerformActions.any { it == "ACKNOWLEDGE" },
        )
    }
}
