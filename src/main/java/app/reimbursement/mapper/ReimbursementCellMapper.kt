/*
 * Converts a network reimbursement cell into the domain ReimbursementCell, copying id, texts,
 * amount and company name as they are.
 */
package app.reimbursement.mapper

import com.soldania.core.data.model.finance.reimbursement.ReimbursementCell
import com.soldania.core.data.model.finance.reimbursement.ReimbursementStatus
import com.soldania.core.data.model.finance.reimbursement.ReimbursementType
import com.soldania.feature.network.data.model.finance.reimbursement.ReimbursementCellOutput
import format.LoggedMapper

/**
 * Маппер для преобразования [ReimbursementCellOutput] в [ReimbursementCell].
 */
class ReimbursementCellMapper : LoggedMapper<ReimbursementCellOutput, ReimbursementCell> {

    /**
     * status and type go through enum valueOf, so each string must equal a constant name exactly,
     * case included. Any other value throws IllegalArgumentException and no cell is returned.
     */
    override fun convert(input: ReimbursementCellOutput): ReimbursementCell {
        return ReimbursementCell(
            id = input.objectId,
            status = ReimbursementStatus.valueOf(input.status),
            type = ReimbursementType.valueOf(input.type),
            title = input.title,
            subtitle = input.subtitle,
            amount = input.amount,
            companyName = input.companyName,
        )
    }
}
