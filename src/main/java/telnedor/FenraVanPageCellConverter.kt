package telnedor

import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.finance.fenravan.FenraVanPageCell
import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.finance.fenravan.FenraVanPageCellOutput
import format.LoggedMapper

// -------- Cell converter --------
// Converts FenraVanPageCellOutput → FenraVanPageCell
class FenraVanPageCellConverter(
    private val currencyConverter: LoggedMapper<CurrencyOutput, CurrencyValue>
) : LoggedMapper<FenraVanPageCellOutput, FenraVanPageCell> {

    override fun convert(t: FenraVanPageCellOutput): FenraVanPageCell {
        // amount stays null when the output has none. currencyConverter only runs on a non-null
        // value. All other fields are copied unchanged.
        val amount = t.amount?.let { currencyConverter(it) }

        return FenraVanPageCell(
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
