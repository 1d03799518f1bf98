/*
 * Maps a network payslip detail page to the domain model by handing each nested part to an
 * injected mapper. The total goes to the currency mapper, the pay-detail and document sections go
 * to their section mappers, and the optional bloc info goes to its own mapper. The id comes from
 * objectId, and title and dispute link are copied unchanged.
 */
package finance.payslip.converter

import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.payslip.detail.PayslipDetailPage
import com.soldania.core.data.model.finance.payslip.detail.PayslipDocumentSection
import com.soldania.core.data.model.finance.payslip.detail.PayslipPayDetailSection
import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.payslip.detail.PayslipDetailPageOutput
import com.soldania.feature.network.data.model.finance.payslip.detail.PayslipDocumentSectionOutput
import com.soldania.feature.network.data.model.finance.payslip.detail.PayslipPayDetailSectionOutput
import format.LoggedMapper

internal class PayslipDetailPageConverter(
    private val payDetailSectionConverter: LoggedMapper<PayslipPayDetailSectionOutput, PayslipPayDetailSection>,
    private val documentDetailSectionConverter: LoggedMapper<PayslipDocumentSectionOutput, PayslipDocumentSection>,
    private val currencyConverter: LoggedMapper<CurrencyOutput, CurrencyValue>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>
) : LoggedMapper<PayslipDetailPageOutput, PayslipDetailPage> {

    override fun convert(t: PayslipDetailPageOutput): PayslipDetailPage {
        // blocInfo is the only input checked for null: when it is absent the field stays null and
        // the mapper is not called. total and both sections are passed directly to their mappers.
        return PayslipDetailPage(
            id = t.objectId,
            title = t.title,
            total = currencyConverter(t.total),
            payslipPayDetailSection = payDetailSectionConverter(t.payslipPayDetailSection),
            payslipDocumentSection = documentDetailSectionConverter(t.payslipDocumentSection),
            disputeLink = t.disputeLink,
            blocInfo = t.blocInfo?.let { blocInfoConverter(it) }
        )
    }
}
