/*
 * Maps a network pay-detail section to the domain model, converting each line with the injected
 * pay-detail mapper.
 */
package finance.payslip.converter

import com.soldania.core.data.model.finance.payslip.detail.PayslipPayDetail
import com.soldania.core.data.model.finance.payslip.detail.PayslipPayDetailSection
import com.soldania.feature.network.data.model.finance.payslip.detail.PayslipPayDetailOutput
import com.soldania.feature.network.data.model.finance.payslip.detail.PayslipPayDetailSectionOutput
import format.LoggedMapper

internal class PayslipPayDetailSectionConverter(
    private val payDetailConverter: LoggedMapper<PayslipPayDetailOutput, PayslipPayDetail>
) : LoggedMapper<PayslipPayDetailSectionOutput, PayslipPayDetailSection> {

    override fun convert(t: PayslipPayDetailSectionOutput): PayslipPayDetailSection {
        // Lines are mapped one by one in input order, so the result has the same size as the
        // input. An empty section gives an empty list, and the title is copied unchanged.
        return PayslipPayDetailSection(
            sectionTitle = t.sectionTitle,
            sectionContent = t.sectionContent.map { payDetailConverter(it) }
        )
    }
}
