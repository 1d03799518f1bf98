/*
 * Sends analytics events for the re-engagement modal through the injected UsageTracker. Every
 * method makes one trackEvent call with feature MISSION and screen REENGAGEMENT, and passes the
 * enum names of the modal type and flow under the keys "modal" and "flow". The methods differ only
 * in item, action and, for the cancel icon, an extra action type. No state is kept between calls,
 * so they can be made in any order.
 */
package app.tutorial

import app.tracking.UsageTracker
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen

class ReengagementModalTracker(private val usageTracker: UsageTracker) {

    /**
     * Records a click on the main button (item CTA).
     */
    fun trackCtaClick(modalType: UserModalType, flow: UserModalFlow) {
        usageTracker.trackEvent(
            feature = Feature.MISSION,
            screen = Screen.REENGAGEMENT,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "modal" to modalType.name,
                "flow" to flow.name,
            ),
        )
    }

    /**
     * Same as the main CTA event, except that the item is CTA_SEC.
     */
    fun trackSecondaryCtaClick(modalType: UserModalType, flow: UserModalFlow) {
        usageTracker.trackEvent(
            feature = Feature.MISSION,
            screen = Screen.REENGAGEMENT,
            item = Item.CTA_SEC,
            action = Action.CLICK,
            properties = mapOf(
                "modal" to modalType.name,
                "flow" to flow.name,
            ),
        )
    }

    /**
     * The only event here that also passes an action type: CANCEL on the ICON item.
     */
    fun trackCancelClick(modalType: UserModalType, flow: UserModalFlow) {
        usageTracker.trackEvent(
            feature = Feature.MISSION,
            screen = Screen.REENGAGEMENT,
            item = Item.ICON,
            action = Action.CLICK,
            type = ActionType.CANCEL,
            properties = mapOf(
                "modal" to modalType.name,
                "flow" to flow.name,
            ),
        )
    }

    /**
     * Records that the modal was shown, using action VIEW rather than CLICK.
     */
    fun trackModalView(modalType: UserModalType, flow: UserModalFlow) {
        usageTracker.trackEvent(
            feature = Feature.MISSION,
            screen = Screen.REENGAGEMENT,
            item = Item.MODAL,
            action = Action.VIEW,
            properties = mapOf(
                "modal" to modalType.name,
                "flow" to flow.name,
            ),
        )
    }

}
