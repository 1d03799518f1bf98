/*
 * Maps a network payslip list detail to the core model, copying title and subtitle and converting
 * the amount through the injected currency mapper. The network objectId becomes the model's id.
 */
package payslip.list.mapping

import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.finance.payslip.list.PayslipListDetail
import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.finance.payslip.list.PayslipListDetailOutput
import format.LoggedMapper

class PayslipListDetailConverter(private val currencyConverter: LoggedMapper<CurrencyOutput, CurrencyValue>):
    LoggedMapper<PayslipListDetailOutput, PayslipListDetail> {

    override fun convert(t: PayslipListDetailOutput): PayslipListDetail =
        PayslipListDetail(
            id = t.objectId,
            title = t.title,
            subtitle = t.subtitle,
            amount = currencyConverter(t.amount)
        )
}
