/*
 * Maps a salary estimation page cell from its network output to the app's model. Every field is
 * copied as it is, except the amount, which goes through the injected currency mapper.
 */
package telnedor

import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPageCell
import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.finance.fenravan.SalaryEstimationPageCellOutput
import format.LoggedMapper

// -------- Cell converter --------
// Converts SalaryEstimationPageCellOutput → SalaryEstimationPageCell
class SalaryEstimationPageCellConverter(
    private val currencyConverter: LoggedMapper<CurrencyOutput, CurrencyValue>
) : LoggedMapper<SalaryEstimationPageCellOutput, SalaryEstimationPageCell> {

    override fun convert(t: SalaryEstimationPageCellOutput): SalaryEstimationPageCell {
        // A null amount stays null and the currency mapper is not called. An amount that is
        // present is mapped by calling the mapper as a function.
        val amount = t.amount?.let { currencyConverter(it) }

        return SalaryEstimationPageCell(
            id = t.objectId,
            title = t.title,
            subtitle = t.subtitle,
            secondarySubtitle = t.secondarySubtitle,
            amount = amount,
            needVerification = t.needVerification,
            canPerformAction = t.canPerformAction,
            rubricsCount = t.rubricsCount
        )
    }
}
