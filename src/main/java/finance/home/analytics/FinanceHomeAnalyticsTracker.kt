/*
 * Sends finance home screen analytics through UsageTracker. A tooltip CTA click goes out as a
 * modal event, while the page view and badge clicks go out as plain events. Each event is tagged
 * with the FINANCE feature and the HOME screen.
 */
package finance.home.analytics

import app.finance.FinanceHomeAnalytics
import app.tracking.UsageTracker
import com.soldania.core.data.model.finance.home.FinanceHomePage
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen

class FinanceHomeAnalyticsTracker(private val usageTracker: UsageTracker) : FinanceHomeAnalytics {

    /**
     * Reported as a tooltip modal event, not a plain screen event.
     */
    override fun trackCtaClick(id: String) {
        usageTracker.trackModalEvent(
            feature = Feature.FINANCE,
            screen = Screen.HOME,
            modal = Modal.TOOLTIP,
            item = Item.CTA_TEXT,
            action = Action.CLICK,
            properties = mapOf("id" to id)
        )
    }

    /**
     * ids lists every section's content ids, flattened in section order. bloc_info_id is null when
     * the page has no bloc info.
     */
    override fun trackPageView(financePage: FinanceHomePage) {
        usageTracker.trackEvent(
            feature = Feature.FINANCE,
            screen = Screen.HOME,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "bloc_info_id" to financePage.blocInfo?.id,
                "ids" to financePage.sections.flatMap { section -> section.sectionContent.map { it.id } }
            )
        )
    }

    /**
     * The badge count is sent with the cell id.
     */
    override fun trackBadgeClick(id: String, badge: Int) {
        usageTracker.trackEvent(
            feature = Feature.FINANCE,
            screen = Screen.HOME,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf("id" to id, "badge" to badge)
        )
    }
}
