/*
 * Maps one network salary estimation detail cell to its domain cell. Plain fields are copied as
 * they are, and both money fields pass through the injected currency mapper.
 */
package app.salary

import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.finance.fenravan.detail.SalaryEstimationDetailCell
import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.finance.fenravan.detail.SalaryEstimationDetailCellOutput
import format.LoggedMapper

/**
 * Converts [SalaryEstimationDetailCellOutput] to domain model
 */
class SalaryEstimationDetailCellConverter(
    private val currencyConverter: LoggedMapper<CurrencyOutput, CurrencyValue>,
) : LoggedMapper<SalaryEstimationDetailCellOutput, SalaryEstimationDetailCell> {

    override fun map(t: SalaryEstimationDetailCellOutput): SalaryEstimationDetailCell {
        // objectId becomes id, and title and quantity are copied unchanged. amount and total each
        // go through the same currency mapper, one call per field.
        return SalaryEstimationDetailCell(
            id = t.objectId,
            title = t.title,
            quantity = t.quantity,
            amount = currencyConverter(t.amount),
            total = currencyConverter(t.total),
        )
    }
}
