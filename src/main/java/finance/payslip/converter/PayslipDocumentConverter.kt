/*
 * Maps one network payslip document group to the domain model, converting each contained document
 * and deriving the category from objectId.
 */
package finance.payslip.converter

import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.finance.payslip.detail.PayslipDocument
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.finance.payslip.detail.PayslipDocumentOutput
import format.LoggedMapper

internal class PayslipDocumentConverter(
    private val docConverter: LoggedMapper<DocumentOutput, Document>
) : LoggedMapper<PayslipDocumentOutput, PayslipDocument> {

    override fun convert(t: PayslipDocumentOutput): PayslipDocument {
        // Category uses enum valueOf, so objectId must match a constant name exactly, case
        // included, or an IllegalArgumentException is thrown. An empty documents list yields an
        // empty list.
        return PayslipDocument(
            title = t.title,
            documents = t.documents.map { docConverter(it) },
            category = PayslipDocument.Category.valueOf(t.objectId)
        )
    }
}
