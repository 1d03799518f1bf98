/*
 * Turns chatbot screen events into analytics calls on UsageTracker. Each method fixes the feature,
 * screen, item and action, and some add a small property map. Most methods send at once through
 * trackEvent or trackModalEvent, while getTracker only builds a Tracker. No state is kept between
 * calls, and trackSessionExpire reads the stored chat session values each time it runs.
 */
package app.analytics.impl

import app.tracking.UsageTracker
import com.soldania.core.data.model.tech.Tracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.ChatbotTracker
import com.soldania.preference.CommonAppPreferences
import java.util.concurrent.TimeUnit

class ChatbotTrackerImpl(
    private val usageTracker: UsageTracker,
    private val commonAppPreferences: CommonAppPreferences
) : ChatbotTracker {

    /**
     * A true session is reported as CONTINUE and a false one as NEW, both as enum name strings.
     * The categories go into the map unchanged, so an empty list is sent as an empty list.
     */
    override fun trackSessionHistory(session: Boolean, categories: List<Any>) {
        usageTracker.trackEvent(
            Feature.CHATBOT,
            Screen.CONVERSATION,
            Item.PAGE,
            Action.VIEW,
            properties = mapOf(
                "session_state" to if (session) ChatbotTracker.SessionState.CONTINUE.name else ChatbotTracker.SessionState.NEW.name,
                "categories" to categories
            )
        )
    }

    /**
     * The dialog action is sent by its enum name, as a click on the conversation dialog.
     */
    override fun trackDialogAction(action: ChatbotTracker.DialogAction) {
        usageTracker.trackEvent(
            Feature.CHATBOT,
            Screen.CONVERSATION,
            Item.DIALOG,
            Action.CLICK,
            properties = mapOf("action" to action.name)
        )
    }

    /**
     * Sends a message send event on the conversation screen, with no properties.
     */
    override fun trackChatOpen() {
        usageTracker.trackEvent(
            Feature.CHATBOT,
            Screen.CONVERSATION,
            Item.MESSAGE,
            Action.SEND,
        )
    }

    /**
     * This is recorded under the HELP_CENTER feature and the session modal on the choice screen,
     * with the choice sent by its enum name.
     */
    override fun trackDialogReset(choice: ChatbotTracker.DialogAction) {
        usageTracker.trackModalEvent(
            Feature.HELP_CENTER,
            Screen.CHOICE,
            Modal.SESSION,
            Item.DIALOG,
            Action.CLICK,
            properties = mapOf(
                "choice" to choice.name
            )
        )
    }

    /**
     * The action string is passed through as given, with no mapping or check.
     */
    override fun trackMessageSent(action: String) {
        usageTracker.trackModalEvent(
            Feature.CHATBOT,
            Screen.CONVERSATION,
            Modal.MESSAGE,
            Item.CTA,
            Action.CLICK,
            properties = mapOf("action" to action)
        )
    }

    /**
     * Both id and taxonomy are sent as raw strings for a cell click in the categories bottom
     * sheet.
     */
    override fun trackLinkClick(id: String, taxonomy: String) {
        usageTracker.trackModalEvent(
            Feature.CHATBOT,
            Screen.CATEGORIES,
            Modal.BOTTOM_SHEET,
            Item.CELL,
            Action.CLICK,
            properties = mapOf(
                "id" to id,
                "taxonomy" to taxonomy
            )
        )
    }

    /**
     * Nothing is sent here; it returns a Tracker for a page view of the categories bottom sheet,
     * for the caller to use.
     */
    override fun getTracker(): Tracker = usageTracker.createTracker(
        Feature.CHATBOT,
        Screen.CATEGORIES,
        Modal.BOTTOM_SHEET,
        Item.PAGE,
        Action.VIEW
    )

    /**
     * The preference values are read when this is called. The session length, last update minus
     * creation in milliseconds, is converted to whole seconds, truncating, so 90,500 becomes 90.
     */
    override fun trackSessionExpire(origin: ChatbotTracker.SessionExpireOrigin) {
        usageTracker.trackEvent(
            Feature.CHATBOT,
            Screen.CONVERSATION,
            Item.SESSION,
            Action.EXPIRE,
            properties = mapOf(
                "messages_sent" to commonAppPreferences.chatSessionMessagesSent,
                "session_duration" to TimeUnit.MILLISECONDS.toSeconds(commonAppPreferences.chatSessionUpdateDate - commonAppPreferences.chatSessionCreationDate),
                "origin" to origin.name
            )
        )
    }
}
