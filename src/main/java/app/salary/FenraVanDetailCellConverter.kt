package app.salary

import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.finance.fenravan.detail.FenraVanDetailCell
import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.FenraVanDetailCellOutput
import format.LoggedMapper

/**
 * Converts [FenraVanDetailCellOutput] to domain model
 */
class FenraVanDetailCellConverter(
    private val currencyConverter: LoggedMapper<CurrencyOutput, CurrencyValue>,
) : LoggedMapper<FenraVanDetailCellOutput, FenraVanDetailCell> {

    /**
     * id, title and quantity are copied unchanged; amount and total each go through a separate
     * currencyConverter call.
     */
    override fun map(t: FenraVanDetailCellOutput): FenraVanDetailCell {
        return FenraVanDetailCell(
            id = t.objectId,
            title = t.title,
            quantity = t.quantity,
            amount = currencyConverter(t.amount),
            total = currencyConverter(t.total),
        )
    }
}
