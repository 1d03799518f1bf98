package app.tracking

import com.soldania.core.data.model.tech.Tracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen

interface UsageTracker {
    fun setUserId(userId: String)

    fun setUserProperties(userProperties: Map<String, Any?>)

    fun identify(userId: String? = null, userProperties: Map<String, Any?> = emptyMap())

    /**
     * Creates a tracker for an event
     * NAMING SYSTEM
     *
     * `w [feature] [screen] (modal) [funnel item] [action] [type]`
     */
    fun createTracker(
        feature: Feature,
        screen: Screen,
        modal: Modal? = null,
        item: Item,
        action: Action,
        type: ActionType? = null,
        properties: Map<String, Any?> = emptyMap()
    ): Tracker {
        // Only builds the tracker. Nothing is sent until track is called with it.
        val name = buildEventName(feature, screen, modal, item, action, type)
        return Tracker(
            eventName = name,
            properties = properties as Map<String, Any>
        )
    }

    /**
     * Sends an event built by createTracker
     */
    fun track(createdTracker: Tracker) {
        // The stored event name is sent as it is, without being rebuilt from its parts.
        sendEvent(createdTracker.eventName, properties = createdTracker.properties)
    }

    /**
     * Track screen event
     * NAMING SYSTEM
     *
     * w [feature] [screen] (modal) [funnel item] [action] [type]
     */
    fun trackEvent(
        feature: Feature,
        screen: Screen,
        item: Item,
        action: Action,
        type: ActionType? = null,
        properties: Map<String, Any?> = emptyMap()
    ) {
        // Modal is always null here, so the name has no modal segment.
        val eventName = buildEventName(feature, screen, null, item, action, type)
        sendEvent(
            eventName = eventName,
            properties = properties
        )
    }

    /** Track screen event, in the form that the capture's camera tracker (DocCaptureTracker) calls. */
    fun track(feature: Feature, screen: Screen, item: Item, action: Action) = trackEvent(feature, screen, item, action)

    /**
     * Track modal event
     * NAMING SYSTEM
     *
     * w [feature] [screen] (modal) [funnel item] [action] [type]
     */
    fun trackModalEvent(
        feature: Feature,
        screen: Screen,
        modal: Modal,
        item: Item,
        action: Action,
        type: ActionType? = null,
        properties: Map<String, Any?> = emptyMap()
    ) {
        val eventName = buildEventName(feature, screen, modal, item, action, type)

        sendEvent(
            eventName = eventName,
            properties = properties
        )
    }

    /**
     * Every tracking method in this interface ends in this call.
     */
    fun sendEvent(
        eventName: String,
        properties: Map<String, Any?> = emptyMap()
    )

    private fun buildEventName(
        feature: Feature,
        screen: Screen,
        modal: Modal?,
        element: Item,
        action: Action,
        actionType: ActionType?
    ): String {
        // listOfNotNull drops a null modal or type, so no empty segment or double space appears,
        // and each part is trimmed before joining. Example: parts w, a, b, null, c, d, null give
        // "w a b c d".
        return listOfNotNull(
            "w",
            feature.value,
            screen.value,
            modal?.value,
            element.value,
            action.value,
            actionType?.value
        ).joinToString(" ") { it.trim() }
    }
}
