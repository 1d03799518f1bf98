/*
 * Converts a network reimbursement section into the domain ReimbursementSection, sending every
 * cell through the injected cell mapper.
 */
package app.reimbursement.mapper

import com.soldania.core.data.model.finance.reimbursement.ReimbursementCell
import com.soldania.core.data.model.finance.reimbursement.ReimbursementSection
import com.soldania.feature.network.data.model.finance.reimbursement.ReimbursementCellOutput
import com.soldania.feature.network.data.model.finance.reimbursement.ReimbursementSectionOutput
import format.LoggedMapper

/**
 * Маппер для преобразования [ReimbursementSectionOutput] в [ReimbursementSection].
 */
class ReimbursementSectionMapper(
    private val cellConverter: LoggedMapper<ReimbursementCellOutput, ReimbursementCell>,
) : LoggedMapper<ReimbursementSectionOutput, ReimbursementSection> {

    /**
     * A null action stays null. A non-null action must match an Action constant name exactly, or
     * valueOf throws IllegalArgumentException. The cell list keeps the input order and size.
     */
    override fun convert(input: ReimbursementSectionOutput): ReimbursementSection {
        return ReimbursementSection(
            sectionTitle = input.sectionTitle,
            action = input.action?.let { ReimbursementSection.Action.valueOf(it) },
            sectionContent = input.sectionContent.map(cellConverter::invoke),
        )
    }
}
