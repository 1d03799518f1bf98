/*
 * Maps a network cash advance record to the core model, dividing the amount and each amountDetail
 * entry by 100, so 1250 becomes 12.5.
 */
package app.cashadvance.convert

import com.soldania.core.data.model.finance.cashadvance.CashAdvance
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvanceOutput
import format.LoggedMapper

class CashAdvanceConverter : LoggedMapper<CashAdvanceOutput, CashAdvance> {

    override fun convert(output: CashAdvanceOutput): CashAdvance {
        // Status.valueOf throws on a status string matching no constant.
        return CashAdvance(
                id = output.objectId,
                status = CashAdvance.Status.valueOf(output.status),
                amount = output.amount.toFloat() / 100,
                date = output.requestedAt,
                amountDetail = output.amountDetail.map { it.toFloat() / 100 }
        )
    }
}
