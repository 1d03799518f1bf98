/*
 * Turns salary-estimation screen events into usage-tracker events. Each override maps one user
 * action or page view onto a fixed feature, screen, item and action, and adds a property map
 * computed from the page, cell or id it is given. The class keeps no state beyond the injected
 * UsageTracker, so calls may come in any order. Home page and cell events go under SALARY/HOME,
 * rubric detail events under SALARY/RUBRICS, and history events under RUBRICS/HISTORY.
 */
package app.analytics.salary

import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPage
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPageCell
import com.soldania.core.data.model.finance.fenravan.detail.SalaryEstimationDetailPage
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryPage
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistorySection
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen
import tracking.SalaryEstimationTracking
import app.tracking.UsageTracker

class SalaryEstimationTracker(private val usageTracker: UsageTracker) : SalaryEstimationTracking {

    /**
     * row_types and rubrics_badge_count both flatten every section's content in order. Example:
     * sections with 2 and 3 cells, one flagged, give 5 ids and a count of 1.
     */
    override fun trackSalaryPageViewed(page: SalaryEstimationPage) {
        // With no sections, row_types is an empty list and rubrics_badge_count is 0. Here
        // header.blocInfo is read with a plain dot, while the rubric events below read
        // page.blocInfo with ?.
        usageTracker.trackEvent(
            Feature.SALARY,
            Screen.HOME,
            Item.PAGE,
            Action.VIEW,
            properties = mapOf(
                "bloc_info_id" to page.header.blocInfo.id,
                "row_types" to page.sections.flatMap { it.sectionContent }.map { it.id },
                "net_amount" to page.header.netAmount,
                "gross_amount" to page.header.grossAmount,
                "rubrics_badge_count" to page.sections.flatMap { it.sectionContent }.count { it.needVerification }
            )
        )
    }

    override fun trackSalaryCellClick(cell: SalaryEstimationPageCell) {
        // Sends the clicked cell's own values as they are: has_badge is its needVerification flag
        // and rubrics_count its rubricsCount field, not a number counted here as on the rubric
        // page.
        usageTracker.trackEvent(
            Feature.SALARY,
            Screen.HOME,
            Item.CELL,
            Action.CLICK,
            properties = mapOf(
                "id" to cell.id,
                "has_badge" to cell.needVerification,
                "rubrics_count" to cell.rubricsCount
            )
        )
    }

    /**
     * This event and the two below send the same map; only the item and action differ.
     * bloc_info_id is null when the page has no bloc info.
     */
    override fun trackRubricsOutlineCtaClick(
        salaryCellId: String,
        page: SalaryEstimationDetailPage
    ) {
        // The id comes from the caller, not from the page. rubrics_count is the total number of
        // content items over all sections, so sections with 1 and 4 items give 5, and no sections
        // give 0.
        usageTracker.trackEvent(
            Feature.SALARY,
            Screen.RUBRICS,
            Item.CTA_OUTLINE,
            Action.CLICK,
            properties = mapOf(
                "id" to salaryCellId,
                "bloc_info_id" to page.blocInfo?.id,
                "rubrics_count" to page.sections.flatMap { it.sectionContent }.size
            )
        )
    }

    override fun trackRubricsCtaClick(
        salaryCellId: String,
        page: SalaryEstimationDetailPage
    ) {
        // Item.CTA against Item.CTA_OUTLINE above is the only thing that tells these two button
        // clicks apart in the data.
        usageTracker.trackEvent(
            Feature.SALARY,
            Screen.RUBRICS,
            Item.CTA,
            Action.CLICK,
            properties = mapOf(
                "id" to salaryCellId,
                "bloc_info_id" to page.blocInfo?.id,
                "rubrics_count" to page.sections.flatMap { it.sectionContent }.size
            )
        )
    }

    override fun trackRubricsViewed(
        salaryCellId: String,
        page: SalaryEstimationDetailPage
    ) {
        // Sent under Item.PAGE and Action.VIEW, so it counts as a page view rather than a click.
        usageTracker.trackEvent(
            Feature.SALARY,
            Screen.RUBRICS,
            Item.PAGE,
            Action.VIEW,
            properties = mapOf(
                "id" to salaryCellId,
                "bloc_info_id" to page.blocInfo?.id,
                "rubrics_count" to page.sections.flatMap { it.sectionContent }.size
            )
        )
    }

    /**
     * Filed under the RUBRICS feature, as is the dispute history view below, not SALARY.
     */
    override fun trackHistoryCtaClick() {
        // No properties map is passed, so the event carries only the feature, screen, item and
        // action.
        usageTracker.trackEvent(
            Feature.RUBRICS,
            Screen.HISTORY,
            Item.CTA,
            Action.CLICK,
        )
    }

    /**
     * has_answered_last reads only the first section. With no sections it is null, while the first
     * key is false.
     */
    override fun trackDisputeHistoryViewed(page: SalaryEstimationDetailDisputeHistoryPage) {
        // has_soldania_answered_once scans every section for a SOLDANIA author, while
        // has_answered_last also accepts SYSTEM. For example, a first section by SYSTEM with no
        // SOLDANIA section anywhere gives false and true.
        usageTracker.trackEvent(
            Feature.RUBRICS,
            Screen.HISTORY,
            Item.PAGE,
            Action.VIEW,
            properties = mapOf(
                "has_soldania_answered_once" to page.sections.any { it.authorType == SalaryEstimationDetailDisputeHistorySection.AuthorType.SOLDANIA },
                "has_answered_last" to page.sections.firstOrNull()?.authorType?.let { it == SalaryEstimationDetailDisputeHistorySection.AuthorType.SOLDANIA || it == SalaryEstimationDetailDisputeHistorySection.AuthorType.SYSTEM }
            )
        )
    }

}
