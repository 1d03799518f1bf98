/*
 * Reports each opened deep link as one system navigation event through UsageTracker, with the link
 * text and the status enum's name as properties.
 */
package app.tracking

import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.SystemTracker

class SystemDeeplinkTracker(
    private val usageTracker: UsageTracker
) : SystemTracker {
    /**
     * The link string is sent unchanged as the link property.
     */
    override fun trackDeeplinkOpened(link: String, status: SystemTracker.DeeplinkStatus) {
        usageTracker.trackEvent(
            feature = Feature.SYSTEM,
            screen = Screen.SYSTEM,
            item = Item.DEEPLINK,
            action = Action.NAVIGATION,
            properties = mapOf("link" to link, "result" to status.name)
        )
    }
}
