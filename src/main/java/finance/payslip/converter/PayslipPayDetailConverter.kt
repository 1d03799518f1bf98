/*
 * Maps one network pay-detail line to the domain model, converting its amount with the injected
 * currency mapper.
 */
package finance.payslip.converter

import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.finance.payslip.detail.PayslipPayDetail
import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.finance.payslip.detail.PayslipPayDetailOutput
import format.LoggedMapper

internal class PayslipPayDetailConverter(
    private val currencyConverter: LoggedMapper<CurrencyOutput, CurrencyValue>
) : LoggedMapper<PayslipPayDetailOutput, PayslipPayDetail> {

    override fun convert(t: PayslipPayDetailOutput): PayslipPayDetail {
        // id comes from objectId and title is copied unchanged. Only the amount goes through a
        // mapper.
        return PayslipPayDetail(
            id = t.objectId,
            title = t.title,
            amount = currencyConverter(t.amount)
        )
    }
}
