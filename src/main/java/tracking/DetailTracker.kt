/*
 * Analytics hooks for the reimbursement screens. There is a view event for the home, detail and
 * history pages, and a click event for home cells, history cells, the home CTA and a document CTA.
 * None of them returns a value.
 */
package tracking

import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.finance.reimbursement.ReimbursementCell
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementDetail
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementHistory
import com.soldania.core.data.model.finance.reimbursement.home.ReimbursementPage

/**
 * The reimbursement screens' analytics; reimbursement.analytics.ReimbursementAnalyticsTracker
 * implements it.
 */
interface DetailTracker {
    fun trackDetailViewed(pageDetail: ReimbursementDetail)

    fun trackHomeCellClicked(cell: ReimbursementCell)

    fun trackHistoryViewed(page: ReimbursementHistory)

    fun trackHomeViewed(page: ReimbursementPage)

    /**
     * Receives only the CTA's status, not the page it belongs to.
     */
    fun trackCtaClicked(ctaStatus: ReimbursementPage.CtaStatus)

    /**
     * Takes the clicked document's id together with a list of documents.
     */
    fun trackDocumentCtaClicked(documentId: String, docList: List<Document>)

    fun trackHistoryCellClicked(cell: ReimbursementCell)
}
