package tracking

import com.soldania.core.data.model.finance.fenravan.FenraVanPage
import com.soldania.core.data.model.finance.fenravan.FenraVanPageCell
import com.soldania.core.data.model.finance.fenravan.detail.FenraVanDetailPage
import com.soldania.core.data.model.finance.fenravan.detail.history.FenraVanDetailDisputeHistoryPage

/**
 * Analytics of the salary estimate screens (list, detail, dispute history);
 * [app.analytics.salary.FenraVanTracker] sends them through the usage tracker.
 */
interface SalaryEstimationTracking {
    fun trackSalaryPageViewed(page: FenraVanPage)

    fun trackSalaryCellClick(cell: FenraVanPageCell)

    fun trackRubricsOutlineCtaClick(salaryCellId: String, page: FenraVanDetailPage)

    fun trackRubricsCtaClick(salaryCellId: String, page: FenraVanDetailPage)

    fun trackRubricsViewed(salaryCellId: String, page: FenraVanDetailPage)

    fun trackHistoryCtaClick()

    fun trackDisputeHistoryViewed(page: FenraVanDetailDisputeHistoryPage)
}
