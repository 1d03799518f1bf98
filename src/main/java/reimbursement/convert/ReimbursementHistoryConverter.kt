/*
 * Maps a reimbursement history network object to its domain model by converting each section with
 * the injected section mapper.
 */
package reimbursement.convert

import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementHistory
import com.soldania.core.data.model.finance.reimbursement.ReimbursementSection
import com.soldania.feature.network.data.model.finance.reimbursement.history.ReimbursementHistoryOutput
import com.soldania.feature.network.data.model.finance.reimbursement.ReimbursementSectionOutput
import format.LoggedMapper

/**
 * Converts [ReimbursementHistoryOutput] network DTO to [ReimbursementHistory] domain model.
 */
class ReimbursementHistoryConverter(
    private val sectionConverter: LoggedMapper<ReimbursementSectionOutput, ReimbursementSection>,
) : LoggedMapper<ReimbursementHistoryOutput, ReimbursementHistory> {

    /**
     * Sections keep their order and count, and an empty list gives a history with no sections.
     */
    override fun convert(t: ReimbursementHistoryOutput): ReimbursementHistory {
        // Nothing here catches errors, so a failure in the section mapper propagates out of
        // convert.
        return ReimbursementHistory(
            sections = t.sections.map(sectionConverter),
        )
    }
}
