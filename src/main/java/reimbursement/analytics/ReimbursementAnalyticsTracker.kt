/*
 * Turns reimbursement screen events into usage-tracker events. Each method tags the event with the
 * reimbursement feature plus a screen, item and action, and adds a small property map read from
 * the model passed in. The home, detail and history screens get view events, while cells and calls
 * to action get click events. The class keeps no state of its own, so its methods can be called in
 * any order.
 */
package reimbursement.analytics

import tracking.DetailTracker
import app.tracking.UsageTracker
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.finance.reimbursement.ReimbursementCell
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementDetail
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementHistory
import com.soldania.core.data.model.finance.reimbursement.home.ReimbursementPage
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen

class ReimbursementAnalyticsTracker(
    private val usageTracker: UsageTracker
) : DetailTracker {

    override fun trackDetailViewed(pageDetail: ReimbursementDetail) {
        // Bloc info may be null on a detail page, so the id can be sent as null; the home view
        // below reads its bloc info without this check.
        val blocId = pageDetail.blocInfo?.id

        usageTracker.trackEvent(
            feature = Feature.REIMBURSEMENT,
            screen = Screen.DETAIL,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "status" to pageDetail.status.name,
                "cta_status" to pageDetail.ctaStatus.name,
                "bloc_info_id" to blocId,
                "document_count" to pageDetail.documents.size,
                "type" to pageDetail.type.name
            )
        )
    }

    override fun trackHomeCellClicked(cell: ReimbursementCell) {
        usageTracker.trackEvent(
            feature = Feature.REIMBURSEMENT,
            screen = Screen.HOME,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "status" to cell.status.name,
                "amount" to cell.amount,
                "type" to cell.type.name
            )
        )
    }

    override fun trackHistoryViewed(page: ReimbursementHistory) {
        // Counts entries across every section, so two sections holding 3 and 2 items give 5.
        val reimbursementCount = page.sections.flatMap { it.sectionContent }.size
        usageTracker.trackEvent(
            feature = Feature.REIMBURSEMENT,
            screen = Screen.HISTORY,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "reimbursement_count" to reimbursementCount
            )
        )
    }

    override fun trackHomeViewed(page: ReimbursementPage) {
        usageTracker.trackEvent(
            feature = Feature.REIMBURSEMENT,
            screen = Screen.HOME,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "bloc_info_id" to page.blocInfo.id,
                "reimbursement_count" to page.section.sectionContent.size,
                "cta_status" to page.ctaStatus.name
            )
        )
    }

    /**
     * Only the status is sent, so a CTA click carries no page data.
     */
    override fun trackCtaClicked(ctaStatus: ReimbursementPage.CtaStatus) {
        usageTracker.trackEvent(
            feature = Feature.REIMBURSEMENT,
            screen = Screen.HOME,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "cta_status" to ctaStatus.name
            )
        )
    }

    override fun trackDocumentCtaClicked(documentId: String, docList: List<Document>) {
        usageTracker.trackEvent(
            feature = Feature.REIMBURSEMENT,
            screen = Screen.DETAIL,
            item = Item.CTA_TEXT,
            action = Action.CLICK,
            properties = mapOf(
                "index" to docList.indexOfFirst { document ->
                    document.id == documentId
                }
            )
        )
    }

    /**
     * Sends the same properties as the home cell click; only the screen differs, which is what
     * separates the two events.
     */
    override fun trackHistoryCellClicked(cell: ReimbursementCell) {
        usageTracker.trackEvent(
            feature = Feature.REIMBURSEMENT,
            screen = Screen.HISTORY,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "status" to cell.status.name,
                "amount" to cell.amount,
                "type" to cell.type.name
            )
        )
    }

}
