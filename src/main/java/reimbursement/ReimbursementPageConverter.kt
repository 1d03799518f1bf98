/*
 * Converts a network ReimbursementPageOutput into the domain ReimbursementPage. The enum status is
 * parsed here, and the bloc info and section are handed to the two injected mappers, which are
 * called as functions. The conversion holds no state, so one instance can be reused for every
 * page.
 */
package reimbursement

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.reimbursement.ReimbursementSection
import com.soldania.core.data.model.finance.reimbursement.home.ReimbursementPage
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.reimbursement.ReimbursementSectionOutput
import com.soldania.feature.network.data.model.finance.reimbursement.home.ReimbursementPageOutput
import format.LoggedMapper

class ReimbursementPageConverter(
    private val sectionConverter: LoggedMapper<ReimbursementSectionOutput, ReimbursementSection>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
) : LoggedMapper<ReimbursementPageOutput, ReimbursementPage> {

    /**
     * Enum.valueOf needs ctaStatus to match a CtaStatus constant name exactly, including case. Any
     * other string, such as an empty one, throws IllegalArgumentException and no page is built.
     */
    override fun convert(t: ReimbursementPageOutput): ReimbursementPage {
        return ReimbursementPage(
            ctaStatus = ReimbursementPage.CtaStatus.valueOf(t.ctaStatus),
            blocInfo = blocInfoConverter(t.blocInfo),
            section = sectionConverter(t.section),
        )
    }
}
