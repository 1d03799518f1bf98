/*
 * Maps a network payslip list page to the core model by handing the bloc info and each section to
 * injected mappers.
 */
package payslip.list.mapping

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.payslip.list.PayslipListPage
import com.soldania.core.data.model.finance.payslip.list.PayslipListSection
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.payslip.list.PayslipListPageOutput
import com.soldania.feature.network.data.model.finance.payslip.list.PayslipListSectionOutput
import format.LoggedMapper

class PayslipListPageConverter(
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
    private val listSectionConverter: LoggedMapper<PayslipListSectionOutput, PayslipListSection>
): LoggedMapper<PayslipListPageOutput, PayslipListPage> {

    override fun convert(t: PayslipListPageOutput): PayslipListPage =
        PayslipListPage(
            blocInfo = t.blocInfo?.let(blocInfoConverter::invoke),
            sections = t.sections.map(listSectionConverter::invoke)
        )
}
