/*
 * Records an analytics click event whenever a home tab is selected, tagging it with the tab name
 * in lowercase and that tab's current badge count read from the home badge model. The badge lookup
 * is a private step called only from the public tracking method.
 */
package home

import com.soldania.core.data.model.system.badges.HomeBadges
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.HomeTracker.TabType
import app.tracking.UsageTracker

class HomeTabUsageTracker( private val usageTracker: UsageTracker ) {
    
    fun trackTabSelection( type: TabType, homeBadges: HomeBadges ) {
        
        val badgeCount = getBadgeCount( tabType = type, homeBadges = homeBadges)
        // For example, TabType.DASHBOARD gives the source value "dashboard".
        val source = type.name.lowercase()
        
        usageTracker.trackEvent(
            feature = Feature.APP,
            screen = Screen.HOME,
            item = Item.TAB,
            action = Action.CLICK, 
            properties = mapOf("source" to source,  "badgeCount" to badgeCount)
        )
    }
    
    private fun getBadgeCount( tabType: TabType, homeBadges: HomeBadges ): Int {
        
        return when ( tabType ) {
            TabType.DASHBOARD -> homeBadges.dashboard
            // The FEED tab reads the mission badge count; there is no separate feed count.
            TabType.FEED -> homeBadges.mission
            TabType.CONTRACT -> homeBadges.contract
            TabType.FINANCE -> homeBadges.finance
            TabType.PROFILE -> homeBadges.profile
        }
    }
}
