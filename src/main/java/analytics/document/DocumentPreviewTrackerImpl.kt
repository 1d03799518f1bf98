/*
 * Records analytics events for the document preview screen by forwarding each call to the injected
 * UsageTracker. Every call uses Feature.DOCUMENT and Screen.PREVIEW, and each method adds its own
 * item, action and property map. Nothing is stored between calls, so they can be made in any
 * order, and the caller decides when each preview event fires. Nullable inputs are not filtered,
 * so a null type or action is put into the property map as a null value.
 */
package analytics.document

import app.tracking.UsageTracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.DocumentPreviewTracker

class DocumentPreviewTrackerImpl(
    private val usageTracker: UsageTracker,
) : DocumentPreviewTracker {

    /**
     * Sends the names of the offered actions as a list in their given order; an empty actions list
     * is sent as an empty list rather than being left out.
     */
    override fun trackPreviewOpen(type: String?, actions: List<DocumentPreviewTracker.DocPreviewActionClick>) {
        usageTracker.trackEvent(
            Feature.DOCUMENT,
            Screen.PREVIEW,
            Item.PAGE,
            Action.VIEW,
            properties = mapOf("type" to type, "actions" to actions.map { it.name }),
        )
    }

    override fun trackPreviewClose(type: String?) {
        usageTracker.trackModalEvent(
            Feature.DOCUMENT,
            Screen.PREVIEW,
            Modal.REMOVE,
            Item.DIALOG,
            Action.CLICK,
            ActionType.CANCEL,
            mapOf("type" to type),
        )
    }

    override fun trackPreviewLoad(type: String?) {
        usageTracker.trackModalEvent(
            Feature.DOCUMENT,
            Screen.PREVIEW,
            Modal.REMOVE,
            Item.DIALOG,
            Action.VIEW,
            properties = mapOf("type" to type),
        )
    }

    override fun trackPreviewAction(type: String?, action: DocumentPreviewTracker.DocPreviewActionClick?) {
        usageTracker.trackEvent(
            Feature.DOCUMENT,
            Screen.PREVIEW,
            Item.DIALOG,
            Action.CLICK,
            properties = mapOf("type" to type, "action" to action?.name),
        )
    }

    override fun trackPreviewActionConfirm(type: String?, action: DocumentPreviewTracker.DocPreviewActionClick?) {
        usageTracker.trackEvent(
            Feature.DOCUMENT,
            Screen.PREVIEW,
            Item.ICON,
            Action.CLICK,
            properties = mapOf("type" to type, "action" to action?.name),
        )
    }

    /**
     * Passes the same feature, screen, modal, item and action as trackPreviewClose and differs
     * from it only in leaving out ActionType.CANCEL.
     */
    override fun trackPreviewError(type: String?) {
        usageTracker.trackModalEvent(
            Feature.DOCUMENT,
            Screen.PREVIEW,
            Modal.REMOVE,
            Item.DIALOG,
            Action.CLICK,
            properties = mapOf("type" to type),
        )
    }
}
