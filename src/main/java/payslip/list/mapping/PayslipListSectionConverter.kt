/*
 * Maps a network payslip section to the core model, keeping its title and converting each detail
 * entry in order through the injected detail mapper.
 */
package payslip.list.mapping

import com.soldania.core.data.model.finance.payslip.list.PayslipListDetail
import com.soldania.core.data.model.finance.payslip.list.PayslipListSection
import com.soldania.feature.network.data.model.finance.payslip.list.PayslipListDetailOutput
import com.soldania.feature.network.data.model.finance.payslip.list.PayslipListSectionOutput
import format.LoggedMapper

class PayslipListSectionConverter(
    private val listDetailConverter: LoggedMapper<PayslipListDetailOutput, PayslipListDetail>
): LoggedMapper<PayslipListSectionOutput, PayslipListSection> {

    override fun convert(t: PayslipListSectionOutput): PayslipListSection =
        PayslipListSection(
            sectionTitle = t.sectionTitle,
            sectionContent = t.sectionContent.map(listDetailConverter::invoke)
        )
}
