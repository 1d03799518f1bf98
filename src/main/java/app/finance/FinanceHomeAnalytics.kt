package app.finance

import com.soldania.core.data.model.finance.home.FinanceHomePage

/** What the finance tab tracks: its page shown, a tile tapped, the info block's CTA. */
interface FinanceHomeAnalytics {
    fun trackCtaClick(id: String)

    fun trackPageView(financePage: FinanceHomePage)

    fun trackBadgeClick(id: String, badge: Int)
}
