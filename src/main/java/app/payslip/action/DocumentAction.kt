/*
 * Defines the closed set of actions for a document list screen: refresh, tapping a cell with its
 * documents and category, picking one document, two call-to-action taps, and a nested group of
 * filter choices.
 */
package app.payslip.action

import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.finance.payslip.detail.PayslipDocument

sealed interface DocumentAction {
    data object Refresh : DocumentAction
    data class DocumentCellClick(val docList: List<Document>, val category: PayslipDocument.Category) : DocumentAction
    data class DocumentPick(val document: Document) : DocumentAction
    data object CtaClick : DocumentAction
    data object SecondaryCtaClick : DocumentAction

    sealed interface DocumentFilter : DocumentAction {
        data object All : DocumentFilter
        data object Payslip : DocumentFilter
        data object LabourCertificate : DocumentFilter
        data object PoleEmploiCertificate : DocumentFilter
    }
}
