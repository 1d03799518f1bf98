/*
 * Records document-collection usage events by forwarding each call to the injected UsageTracker
 * with the DOC_COLLECTION feature and a fixed screen, item and action triple. Page views use
 * Item.PAGE with Action.VIEW, and call-to-action taps use Item.CTA with Action.CLICK. Only the
 * type-selection cell click and the error page view attach a "type" property. The class keeps no
 * state besides the tracker, so calls may come in any order.
 */
package app.doccollection.analytics

import app.tracking.UsageTracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen

class DocCollectionTracker2(private val usageTracker: UsageTracker) : DocCollectionTracker {
    override fun trackIdInputPageView() {
        usageTracker.trackEvent(Feature.DOC_COLLECTION, Screen.ID_INPUT, Item.PAGE, Action.VIEW)
    }

    override fun trackSsnInputPageView() {
        usageTracker.trackEvent(Feature.DOC_COLLECTION, Screen.SSN_INPUT, Item.PAGE, Action.VIEW)
    }

    override fun trackListPageView() {
        usageTracker.trackEvent(Feature.DOC_COLLECTION, Screen.LIST, Item.PAGE, Action.VIEW)
    }

    override fun trackIdInfoInputCtaClick() {
        usageTracker.trackEvent(Feature.DOC_COLLECTION, Screen.ID_INFO_INPUT, Item.CTA, Action.CLICK)
    }

    /**
     * The chosen type goes into the properties map under the key "type", the same key the error
     * page view uses for its document type.
     */
    override fun trackTypeSelectionCellClick(type: String) {
        val map = mapOf("type" to type)
        usageTracker.trackEvent(
            Feature.DOC_COLLECTION,
            Screen.TYPE_SELECTION,
            Item.CELL,
            Action.CLICK,
            properties = map
        )
    }

    override fun trackTypeSelectionPageView() {
        usageTracker.trackEvent(Feature.DOC_COLLECTION, Screen.TYPE_SELECTION, Item.PAGE, Action.VIEW)
    }

    override fun trackIdInputCtaClick() {
        usageTracker.trackEvent(Feature.DOC_COLLECTION, Screen.ID_INPUT, Item.CTA, Action.CLICK)
    }

    /**
     * ERROR screen taps carry no properties, unlike the ERROR page view below, which records a
     * document type.
     */
    override fun trackErrorCtaClick() {
        usageTracker.trackEvent(Feature.DOC_COLLECTION, Screen.ERROR, Item.CTA, Action.CLICK)
    }

    override fun trackListCtaClick() {
        usageTracker.trackEvent(Feature.DOC_COLLECTION, Screen.LIST, Item.CTA, Action.CLICK)
    }

    override fun trackIncompletePageView() {
        usageTracker.trackEvent(Feature.DOC_COLLECTION, Screen.INCOMPLETE, Item.PAGE, Action.VIEW)
    }

    /**
     * The document type travels as the "type" property, so error views can be split by document
     * type.
     */
    override fun trackErrorPageView(documentType: String) {
        usageTracker.trackEvent(Feature.DOC_COLLECTION, Screen.ERROR, Item.PAGE, Action.VIEW, properties = mapOf(
            "type" to documentType))
    }

    override fun trackSsnInputCtaClick() {
        usageTracker.trackEvent(Feature.DOC_COLLECTION, Screen.SSN_INPUT, Item.CTA, Action.CLICK)
    }

    /**
     * ID_INFO_INPUT is a separate screen from ID_INPUT, so the two page views and the two CTA
     * clicks are reported under different screens.
     */
    override fun trackIdInfoInputPageView() {
        usageTracker.trackEvent(Feature.DOC_COLLECTION, Screen.ID_INFO_INPUT, Item.PAGE, Action.VIEW)
    }
}
