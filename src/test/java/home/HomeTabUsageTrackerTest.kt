/*
 * Checks that HomeTabUsageTracker turns one tab selection into one usage event. The event's source
 * is the tab's name in lowercase, and its badgeCount comes from the HomeBadges field for that tab;
 * the feed tab takes the mission count. A recording UsageTracker keeps each sent event in order,
 * so the tests can assert on its properties.
 */
package home

import app.tracking.UsageTracker
import com.soldania.core.data.model.system.badges.HomeBadges
import com.soldania.feature.analytics.feature.HomeTracker.TabType
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeTabUsageTrackerTest {

    /**
     * Keeps every sendEvent call as a name and properties pair, in call order; the identity calls
     * do nothing because the tests check only events.
     */
    private class RecordingTracker : UsageTracker {
        val events = mutableListOf<Pair<String, Map<String, Any?>>>()
        override fun setUserId(userId: String) {}
        override fun setUserProperties(userProperties: Map<String, Any?>) {}
        override fun identify(userId: String?, userProperties: Map<String, Any?>) {}
        override fun sendEvent(eventName: String, properties: Map<String, Any?>) {
            events += eventName to properties
        }
    }

    /**
     * Each tab gets a different count, so reading the wrong field gives a wrong number: the feed
     * expects 2, from mission.
     */
    private val badges = HomeBadges(dashboard = 1, mission = 2, contract = 3, finance = 4, profile = 5)

    @Test
    fun feedTabReportsTheMissionBadgeCount() {
        val tracker = RecordingTracker()
        HomeTabUsageTracker(tracker).trackTabSelection(TabType.FEED, badges)

        val properties = tracker.events.single().second
        assertEquals("feed", properties["source"])
        assertEquals(2, properties["badgeCount"])
    }

    @Test
    fun eachTabReportsItsOwnBadgeCount() {
        val tracker = RecordingTracker()
        val usage = HomeTabUsageTracker(tracker)
        listOf(TabType.DASHBOARD, TabType.CONTRACT, TabType.FINANCE, TabType.PROFILE)
            .forEach { usage.trackTabSelection(it, badges) }

        // The four selections give four events in call order, so each tab's expected count and
        // source line up by position.
        assertEquals(listOf(1, 3, 4, 5), tracker.events.map { it.second["badgeCount"] })
        assertEquals(listOf("dashboard", "contract", "finance", "profile"),
            tracker.events.map { it.second["source"] })
    }
}
