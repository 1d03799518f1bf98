/*
 * Maps a network payslip document section to the domain model, converting each content entry with
 * the injected payslip-document mapper.
 */
package finance.payslip.converter

import com.soldania.core.data.model.finance.payslip.detail.PayslipDocument
import com.soldania.core.data.model.finance.payslip.detail.PayslipDocumentSection
import com.soldania.feature.network.data.model.finance.payslip.detail.PayslipDocumentOutput
import com.soldania.feature.network.data.model.finance.payslip.detail.PayslipDocumentSectionOutput
import format.LoggedMapper

internal class PayslipDocumentSectionConverter(
    private val payslipDocConverter: LoggedMapper<PayslipDocumentOutput, PayslipDocument>
) : LoggedMapper<PayslipDocumentSectionOutput, PayslipDocumentSection> {

    override fun convert(t: PayslipDocumentSectionOutput): PayslipDocumentSection {
        // Content keeps its input order, and an empty list stays empty. Title and sectionNeedInfos
        // are copied unchanged, and any entry with an unknown category makes the whole call throw.
        return PayslipDocumentSection(
            sectionTitle = t.sectionTitle,
            sectionContent = t.sectionContent.map { payslipDocConverter(it) },
            sectionNeedInfos = t.sectionNeedInfos
        )
    }
}
