/*
 * Checks how UsageTracker's helpers build event names and pass properties, using a tracker that
 * records every sent event. Names start with w and join feature, screen, modal when given, item,
 * action and action type when given, in lower case with single spaces, as the expected strings
 * show.
 */
package app.tracking

import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import org.junit.Assert.assertEquals
import org.junit.Test

class UsageTrackerTest {

    /**
     * Only sendEvent records anything; the user id and property calls do nothing, so sent holds
     * just the events in call order.
     */
    private class RecordingTracker : UsageTracker {
        val sent = mutableListOf<Pair<String, Map<String, Any?>>>()
        override fun setUserId(userId: String) = Unit
        override fun setUserProperties(userProperties: Map<String, Any?>) = Unit
        override fun identify(userId: String?, userProperties: Map<String, Any?>) = Unit
        override fun sendEvent(eventName: String, properties: Map<String, Any?>) {
            sent += eventName to properties
        }
    }

    private val tracker = RecordingTracker()

    @Test
    fun `event name leaves out the missing modal and type`() {
        tracker.trackEvent(Feature.CONTRACT, Screen.SIGNATURE, Item.CTA, Action.CLICK)
        tracker.trackEvent(Feature.CONTRACT, Screen.HISTORY, Item.PAGE, Action.VIEW, ActionType.CANCEL)

        // The first call has no type and the second no modal, so each name simply drops the absent
        // part instead of leaving an empty gap.
        assertEquals(listOf("w contract signature cta click", "w contract history page view cancel"), tracker.sent.map { it.first })
    }

    @Test
    fun `modal events put the modal after the screen`() {
        tracker.trackModalEvent(
            Feature.DOCUMENT, Screen.PREVIEW, Modal.REMOVE, Item.DIALOG, Action.CLICK, ActionType.CANCEL,
            mapOf("type" to "id"),
        )

        assertEquals("w document preview remove dialog click cancel" to mapOf("type" to "id"), tracker.sent.single())
    }

    @Test
    fun `a created tracker is sent under its stored name`() {
        val created = tracker.createTracker(
            Feature.CONTRACT, Screen.SIGNATURE, Modal.BOTTOM_SHEET_ERROR, Item.CTA, Action.CLICK,
            properties = mapOf("status" to "ok"),
        )

        tracker.track(created)

        // single() proves createTracker sent nothing by itself; only track sends the stored name
        // and properties, and only once.
        assertEquals("w contract signature bottom_sheet_error cta click" to mapOf("status" to "ok"), tracker.sent.single())
    }
}
