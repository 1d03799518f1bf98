/*
 * Maps the app's common tracker callbacks onto analytics events sent through one shared
 * UsageTracker. Some go through trackEvent, which names the event "w" plus the feature, screen,
 * item and action values joined by spaces. The rest pass a fixed name to sendEvent. The class
 * keeps no state, so calls may come in any order.
 */
package app.tracking

import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.GdprConsent
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.CoreCommonTracker
import java.util.Locale

internal class AppCommonTracker(private val usageTracker: UsageTracker) : CoreCommonTracker {
    override fun trackAppStart() {
        usageTracker.trackEvent(Feature.GDPR, Screen.SETTINGS, Item.CTA, Action.CLICK)
    }

    override fun trackAppResume() {
        usageTracker.sendEvent("w upgrade version dismiss")
    }

    override fun trackAppPause() {
        usageTracker.trackEvent(Feature.GDPR, Screen.CHOICE, Item.CTA, Action.CLICK)
    }

    override fun trackNetworkError() {
        usageTracker.trackEvent(Feature.GDPR, Screen.CHOICE, Item.MODAL, Action.VIEW)
    }

    /**
     * Sends the consents as one nested map from each consent's type name to its value. If two
     * consents share a type, associate keeps the later one, and an empty list gives an empty map.
     */
    override fun trackListView(gdprConsentList: List<GdprConsent>) {
        usageTracker.trackEvent(
            Feature.GDPR,
            Screen.SETTINGS,
            Item.CTA_SEC,
            Action.CLICK,
            properties = mapOf("consents" to gdprConsentList.associate { it.type.name to it.value })
        )
    }

    override fun trackRefresh() {
        usageTracker.trackEvent(Feature.GDPR, Screen.SETTINGS, Item.PAGE, Action.VIEW)
    }

    /**
     * The page enum name is lowercased with the device's default locale, so the property value
     * follows that locale's case rules.
     */
    override fun trackEmptyStateView(page: CoreCommonTracker.EmptyStatePage) {
        usageTracker.sendEvent(
            "w empty state viewed",
            mapOf("page" to page.name.lowercase(Locale.getDefault()))
        )
    }

    override fun trackRetryClick() {
        usageTracker.sendEvent("w permission rationale dialog settings clicked")
    }

    override fun trackBackClick() {
        usageTracker.trackEvent(Feature.GDPR, Screen.CHOICE, Item.CTA_SEC, Action.CLICK)
    }

    override fun trackSearchOpen() {
        usageTracker.sendEvent("w error message viewed")
    }

    /**
     * A null objectId or target goes into the property map as a null entry, which sendEvent's
     * Map<String, Any?> parameter accepts.
     */
    override fun trackEvent(objectId: String?, target: String?) {
        usageTracker.sendEvent("w tooltip clicked", mapOf("object_id" to objectId, "target" to target))
    }

    override fun trackEmptyStateClick(page: CoreCommonTracker.EmptyStatePage) {
        usageTracker.sendEvent("w empty state clicked", mapOf("page" to page.name.lowercase(Locale.getDefault())))
    }

    override fun trackMenuOpen() {
        usageTracker.sendEvent("w upgrade version viewed")
    }

    override fun trackMenuClose() {
        usageTracker.sendEvent("w upgrade version clicked")
    }

    /**
     * This is not part of CoreCommonTracker, so callers need this concrete type. The choice
     * property is the method's trackerValue.
     */
    fun trackDocumentPicker(method: DocumentPickerMethod) {
        usageTracker.trackEvent(
            Feature.DOC_UPLOAD,
            Screen.PICKER,
            Item.DIALOG,
            Action.CLICK,
            properties = mapOf("choice" to method.trackerValue)
        )
    }
}
