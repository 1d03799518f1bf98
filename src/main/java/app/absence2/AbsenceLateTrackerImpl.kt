/*
 * Records usage analytics for the absence feature by passing each call straight to UsageTracker,
 * always under Feature.ABSENCE. Each method pairs the call with one fixed screen, item and action,
 * and some add a small properties map taken from their arguments. Most methods send a plain event.
 * trackScreenView, trackConfirm, trackError and trackFilterOpen instead send a modal event on the
 * MEDICAL_IT screen with the SHOWCASE modal. getTracker sends nothing and only builds a Tracker.
 * The class keeps no state of its own, so the methods can be called in any order.
 */
package app.absence2

import app.tracking.UsageTracker
import com.soldania.core.data.model.ralrefen.AbsenceListCell
import com.soldania.core.data.model.tech.Tracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.AbsenceLateTracker

/**
 * App-level implementation of [AbsenceLateTracker], forwarding calls
 * to [UsageTracker].
 */
class AbsenceLateTrackerImpl(
    private val usageTracker: UsageTracker
) : AbsenceLateTracker {

    /**
     * An empty list still sends an event, with count 0 and an empty statuses list.
     */
    override fun trackAbsenceList(list: List<AbsenceListCell>) {
        // Takes one enum constant name per cell, in list order and keeping duplicates, so the
        // statuses list always has the same size as count.
        val statuses = list.map { it.status.name }
        usageTracker.trackEvent(Feature.ABSENCE, Screen.ABSENCE_LIST, Item.PAGE, Action.VIEW, properties = mapOf("count" to list.size, "statuses" to statuses))
    }

    override fun trackDateSelection(reason: String) {
        usageTracker.trackEvent(Feature.ABSENCE, Screen.ABSENCE_FORM, Item.CTA, Action.CLICK, properties = mapOf("reason" to reason))
    }

    /**
     * Builds a Tracker for the DELAY_LIST screen with the BOTTOM_SHEET_RESULT modal without
     * recording anything here; the caller decides when to use it.
     */
    override fun getTracker(): Tracker {
        return usageTracker.createTracker(Feature.ABSENCE, Screen.DELAY_LIST, Modal.BOTTOM_SHEET_RESULT, Item.PAGE, Action.VIEW)
    }

    /**
     * This modal event has the same screen and modal as trackConfirm, trackError and
     * trackFilterOpen; only the item and action tell these events apart.
     */
    override fun trackScreenView() {
        usageTracker.trackModalEvent(Feature.ABSENCE, Screen.MEDICAL_IT, Modal.SHOWCASE, Item.CTA_TEXT, Action.CLICK)
    }

    override fun trackClose() {
        // The ids property is a fixed two-element list and does not depend on any input.
        usageTracker.trackEvent(Feature.ABSENCE, Screen.HOME, Item.PAGE, Action.VIEW, properties = mapOf("ids" to listOf("ABSENCE", "LATE")))
    }

    override fun trackRefresh() {
        usageTracker.trackEvent(Feature.ABSENCE, Screen.ABSENCE_FORM, Item.PAGE, Action.VIEW)
    }

    override fun trackHelpClick() {
        usageTracker.trackEvent(Feature.ABSENCE, Screen.ABSENCE_LIST, Item.CTA, Action.CLICK)
    }

    /**
     * The count goes through unchanged with no range check, so zero or negative values reach the
     * properties map as given.
     */
    override fun trackCellClick(count: Int) {
        usageTracker.trackEvent(Feature.ABSENCE, Screen.DELAY_LIST, Item.PAGE, Action.VIEW, properties = mapOf("count" to count))
    }

    override fun trackSubmit() {
        usageTracker.trackEvent(Feature.ABSENCE, Screen.DELAY_FORM, Item.PAGE, Action.VIEW)
    }

    override fun trackMenuClick(id: AbsenceLateTracker.MenuId, badge: Int) {
        usageTracker.trackEvent(Feature.ABSENCE, Screen.HOME, Item.CELL, Action.CLICK, properties = mapOf("id" to id.name, "badge" to badge))
    }

    override fun trackStatusFilter(status: AbsenceListCell.AbsenceListStatus?) {
        // A null status becomes an empty string, so clearing the filter still sends a "status" key
        // rather than leaving it out.
        usageTracker.trackEvent(Feature.ABSENCE, Screen.ABSENCE_LIST, Item.CELL, Action.CLICK, properties = mapOf("status" to status?.name.orEmpty()))
    }

    override fun trackCancel() {
        usageTracker.trackEvent(Feature.ABSENCE, Screen.DELAY_LIST, Item.CTA, Action.CLICK)
    }

    override fun trackConfirm() {
        usageTracker.trackModalEvent(Feature.ABSENCE, Screen.MEDICAL_IT, Modal.SHOWCASE, Item.PAGE, Action.VIEW)
    }

    override fun trackAbsenceDuration(count: Int) {
        usageTracker.trackEvent(Feature.ABSENCE, Screen.MISSION_PICKER, Item.PAGE, Action.VIEW, properties = mapOf("count" to count))
    }

    override fun trackError() {
        usageTracker.trackModalEvent(Feature.ABSENCE, Screen.MEDICAL_IT, Modal.SHOWCASE, Item.CTA, Action.CLICK)
    }

    override fun trackLoading() {
        usageTracker.trackEvent(Feature.ABSENCE, Screen.MISSION_PICKER, Item.CELL, Action.CLICK)
    }

    override fun trackFilterOpen() {
        usageTracker.trackModalEvent(Feature.ABSENCE, Screen.MEDICAL_IT, Modal.SHOWCASE, Item.CTA_SEC, Action.CLICK)
    }

    override fun trackDismiss() {
        usageTracker.trackEvent(Feature.ABSENCE, Screen.DELAY_FORM, Item.CTA, Action.CLICK)
    }
}
