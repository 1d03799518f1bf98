/*
 * Turns payslip list, detail and dialog interactions into usage events. Each method sends one
 * event to the injected UsageTracker, always under Feature.PAYSLIP, with a fixed screen, item and
 * action and properties taken from its arguments. Dialog choices go through trackModalEvent, and
 * every other call goes through trackEvent. No state is kept beyond the tracker, so the methods
 * can be called in any order.
 */
package app.payslip.analytics

import app.tracking.UsageTracker
import com.soldania.core.data.model.finance.payslip.detail.PayslipDetailPage
import com.soldania.core.data.model.finance.payslip.list.PayslipListDetail
import com.soldania.core.data.model.finance.payslip.list.PayslipListPage
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.PayslipTracker

class PayslipAnalyticsTracker(
    private val usageTracker: UsageTracker,
) : PayslipTracker {
    /**
     * A null type is sent as a null "type" value. Only -1 is turned into null; any other negative
     * index passes through unchanged.
     */
    override fun trackPayslipPreview(type: PayslipTracker.PreviewDialogType?, index: Int) {
        usageTracker.trackModalEvent(
            feature = Feature.PAYSLIP,
            screen = Screen.DETAIL,
            modal = Modal.PREVIEW,
            item = Item.DIALOG,
            action = Action.CLICK,
            properties = mapOf(
                "type" to type?.name,
                // -1 stands for no index
                "index" to index.takeIf { it != -1 }
            )
        )
    }

    /**
     * Counts entries across all sections. For example, sections holding 3 and 2 items give a count
     * of 5, and a page with no sections gives 0.
     */
    override fun trackPayslipListPage(page: PayslipListPage) {
        val payslipCount =
            page.sections.flatMap { it.sectionContent }
                .count()
        usageTracker.trackEvent(
            feature = Feature.PAYSLIP,
            screen = Screen.LIST,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "count" to payslipCount
            )
        )
    }

    /**
     * A null page still sends the event, with all four properties null. The "date" property is
     * filled from the id, not from a date field.
     */
    override fun trackPayslipListDetail(page: PayslipListDetail?) {
        usageTracker.trackEvent(
            feature = Feature.PAYSLIP,
            screen = Screen.LIST,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "net_amount" to page?.amount?.value,
                "date" to page?.id,
                "index" to page?.rawIndex,
                "section" to page?.sectionIndex
            )
        )
    }

    /**
     * Carries no properties, only the fixed feature, screen, item and action.
     */
    override fun trackPayslipBack() {
        usageTracker.trackEvent(
            feature = Feature.PAYSLIP,
            screen = Screen.DETAIL,
            item = Item.CTA,
            action = Action.CLICK
        )
    }

    /**
     * "details" holds one map per pay detail, with its amount and id. "documents" holds one map
     * per document group, with its document count and category name. Empty sections give empty
     * lists.
     */
    override fun trackPayslipDetail(detailPage: PayslipDetailPage) {
        usageTracker.trackEvent(
            feature = Feature.PAYSLIP,
            screen = Screen.DETAIL,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "amount_net" to detailPage.total.value,
                "date" to detailPage.id,
                "details" to detailPage.payslipPayDetailSection.sectionContent.map { payDetail ->
                    mapOf(
                        "amount" to payDetail.amount.value,
                        "id" to payDetail.id
                    )
                },
                "documents" to detailPage.payslipDocumentSection.sectionContent
                    .map { payslipDocument ->
                        mapOf(
                            "count" to payslipDocument.documents.count(),
                            "id" to payslipDocument.category.name
                        )
                    }
            )
        )
    }

    /**
     * The date is forwarded as given and may be null. Item.CTA_SEC keeps this apart from the back
     * click, which uses Item.CTA.
     */
    override fun trackPayslipSearch(date: String?) {
        usageTracker.trackEvent(
            feature = Feature.PAYSLIP,
            screen = Screen.DETAIL,
            item = Item.CTA_SEC,
            action = Action.CLICK,
            properties = mapOf("date" to date)
        )
    }

    /**
     * The type is non-null, so "type" always holds an enum name.
     */
    override fun trackPayslipDownload(type: PayslipTracker.DownloadDialogType) {
        usageTracker.trackModalEvent(
            feature = Feature.PAYSLIP,
            screen = Screen.DETAIL,
            modal = Modal.DOWNLOAD,
            item = Item.DIALOG,
            action = Action.CLICK,
            properties = mapOf(
                "type" to type.name
            )
        )
    }

    /**
     * It uses the same item and action as trackPayslipListDetail but Screen.DETAIL, so the screen
     * tells the two apart.
     */
    override fun trackPayslipExport(id: String?, count: Int) {
        usageTracker.trackEvent(
            feature = Feature.PAYSLIP,
            screen = Screen.DETAIL,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "id" to id,
                "count" to count
            )
        )
    }
}
