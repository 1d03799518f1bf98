/*
 * Salary estimate analytics. There are view events for the list page, the rubrics and the dispute
 * history, and click events for a list cell, both rubrics CTAs and the history CTA.
 */
package tracking

import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPage
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPageCell
import com.soldania.core.data.model.finance.fenravan.detail.SalaryEstimationDetailPage
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryPage

/**
 * Analytics of the salary estimate screens (list, detail, dispute history);
 * [app.analytics.salary.SalaryEstimationTracker] sends them through the usage tracker.
 */
interface SalaryEstimationTracking {
    fun trackSalaryPageViewed(page: SalaryEstimationPage)

    fun trackSalaryCellClick(cell: SalaryEstimationPageCell)

    /**
     * The three rubrics events take the salary cell's id next to the detail page.
     */
    fun trackRubricsOutlineCtaClick(salaryCellId: String, page: SalaryEstimationDetailPage)

    fun trackRubricsCtaClick(salaryCellId: String, page: SalaryEstimationDetailPage)

    fun trackRubricsViewed(salaryCellId: String, page: SalaryEstimationDetailPage)

    /**
     * Takes no arguments, so the event carries no page or cell data.
     */
    fun trackHistoryCtaClick()

    fun trackDisputeHistoryViewed(page: SalaryEstimationDetailDisputeHistoryPage)
}
