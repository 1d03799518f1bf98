/*
 * Assembles the main cash advance page from network data. The CTA status string becomes an enum,
 * and the money fields are divided by 100 into floats. Each listed advance goes through the shared
 * single-advance converter, and the optional info block is converted only when present.
 */
package app.cashadvance.convert

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.cashadvance.CashAdvancePage
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvancePageOutput
import com.soldania.core.data.model.finance.cashadvance.CashAdvance
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvanceOutput
import format.LoggedMapper

class CashAdvancePageConverter(
    private val cashAdvanceConverter: LoggedMapper<CashAdvanceOutput, CashAdvance>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>
) : LoggedMapper<CashAdvancePageOutput, CashAdvancePage> {

    override fun convert(output: CashAdvancePageOutput): CashAdvancePage {
        // valueOf throws for an unrecognised ctaStatus. A null blocInfo stays null through the
        // safe call and never reaches the bloc converter, and a minRequestAmount of 500 becomes
        // 5.0.
        return CashAdvancePage(
                ctaStatus = CashAdvancePage.CtaStatus.valueOf(output.ctaStatus),
                amountAvailable = output.cashAdvancesAmountAvailable.toFloat() / 100,
                minRequestAmount = output.minRequestAmount.toFloat() / 100,
                cashAdvances = output.cashAdvances.map(cashAdvanceConverter::invoke),
                shouldHideSeeMoreButton = output.shouldHideSeeMoreButton,
                blocInfo = output.blocInfo?.let(blocInfoConverter::invoke),
                tooltipConfirmation = output.tooltipConfirmation
        )
    }
}
