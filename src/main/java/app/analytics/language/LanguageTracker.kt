/*
 * Turns each user event on the language list and detail screens into one usage tracker call tagged
 * with the LANGUAGE feature, choosing the screen, item and action for each event. The Boolean
 * arguments pick either an action type or an extra event property. No state is kept apart from the
 * injected tracker, and calls may come in any order.
 */
package app.analytics.language

import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen
import app.tracking.UsageTracker

class LanguageTracker(private val usageTracker: UsageTracker) : LanguageTracking {
    override fun onDialogDismissed(saved: Boolean) {
        // A saved dismissal sends a null action type, while an unsaved one sends CANCEL, so the
        // two are told apart only by that field.
        usageTracker.trackEvent(Feature.LANGUAGE, Screen.DETAIL, Item.DIALOG, Action.CLICK, if (saved) null else ActionType.CANCEL)
    }

    override fun onListPageViewed() {
        usageTracker.trackEvent(Feature.LANGUAGE, Screen.LIST, Item.PAGE, Action.VIEW)
    }

    override fun onListCellClick() {
        usageTracker.trackEvent(Feature.LANGUAGE, Screen.LIST, Item.CELL, Action.CLICK)
    }

    override fun onAddOrEditClick(isEdit: Boolean) {
        // The same CTA event is split by action type: isEdit true sends EDIT, false sends ADD.
        usageTracker.trackEvent(Feature.LANGUAGE, Screen.DETAIL, Item.CTA, Action.CLICK, if (isEdit) ActionType.EDIT else ActionType.ADD)
    }

    override fun onEmptyStateCtaClick(isEmptyState: Boolean) {
        // The source property records where the CTA was tapped: isEmptyState true gives
        // "EMPTY_STATE", false gives "LIST".
        usageTracker.trackEvent(
            feature = Feature.LANGUAGE,
            screen = Screen.LIST,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "source" to if (isEmptyState) "EMPTY_STATE" else "LIST"
            )
        )
    }

    override fun onDetailPageViewed(isEditing: Boolean) {
        // The is_editing property is sent as a Boolean value rather than a string.
        usageTracker.trackEvent(
            feature = Feature.LANGUAGE,
            screen = Screen.DETAIL,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "is_editing" to isEditing
            )
        )
    }

    override fun onDetailDialogViewed() {
        usageTracker.trackEvent(Feature.LANGUAGE, Screen.DETAIL, Item.DIALOG, Action.VIEW)
    }

    override fun onRemoveIconClick() {
        // The remove icon click carries the REMOVE action type, unlike the other click events on
        // this screen.
        usageTracker.trackEvent(Feature.LANGUAGE, Screen.DETAIL, Item.ICON, Action.CLICK, ActionType.REMOVE)
    }
}
