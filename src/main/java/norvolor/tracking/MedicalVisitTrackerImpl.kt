/*
 * Sends each medical-visit analytics event through the usage tracker. Every method uses the
 * MEDICAL_VISIT feature and sets a screen, an item and an action. Some methods also send a
 * properties map, and the cancel-dialog methods use the modal variant instead. Screens are told
 * apart by the screen value, and taps on a screen by the item value.
 */
package norvolor.tracking

import com.soldania.core.data.model.norvolor.MedicalVisitAppointment
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.MedicalVisitTrackers
import app.tracking.UsageTracker

/**
 * Each method makes exactly one tracker call and keeps no state of its own.
 */
class MedicalVisitTrackerImpl(
    private val usageTracker: UsageTracker
) : MedicalVisitTrackers {

    /**
     * When the appointment has no location, latitude and longitude are sent as null values rather
     * than left out of the map.
     */
    override fun trackAppointmentView(appointment: MedicalVisitAppointment) {
        usageTracker.trackEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.APPOINTMENT,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "is_cancellable" to appointment.isCancellable,
                "date" to appointment.date,
                "latitude" to appointment.location?.latitude,
                "longitude" to appointment.location?.longitude)
        )
    }
    /**
     * The view of the answer screen, with no properties.
     */
    override fun trackAnswerView() {
        usageTracker.trackEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.ANSWER,
            item = Item.PAGE,
            action = Action.VIEW,
        )
    }

    /**
     * Records which answer was tapped, as the boolean property "answer".
     */
    override fun trackAnswer(answer: Boolean) {
        usageTracker.trackEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.ANSWER,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf("answer" to answer)
        )
    }

    /**
     * The view of the requested screen.
     */
    override fun trackRequestedView() {
        usageTracker.trackEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.REQUESTED,
            item = Item.PAGE,
            action = Action.VIEW,
        )
    }

    /**
     * A tap on the requested screen's main button.
     */
    override fun trackRequestedCtaClick() {
        usageTracker.trackEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.REQUESTED,
            item = Item.CTA,
            action = Action.CLICK,
        )
    }

    /**
     * The cell action is sent by its name string under "action".
     */
    override fun trackAppointmentCellClick(action: MedicalVisitTrackers.MedicalVisitAppointmentCellAction) {
        usageTracker.trackEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.APPOINTMENT,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf("action" to action.name)
        )
    }

    /**
     * Uses the CTA item. The next method differs only by using CTA_TEXT.
     */
    override fun trackAppointmentCtaClick() {
        usageTracker.trackEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.APPOINTMENT,
            item = Item.CTA,
            action = Action.CLICK
        )
    }

    /**
     * A tap on the appointment screen's text-style button.
     */
    override fun trackAppointmentCtaTextClick() {
        usageTracker.trackEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.APPOINTMENT,
            item = Item.CTA_TEXT,
            action = Action.CLICK
        )
    }

    /**
     * The view of the RQTH screen.
     */
    override fun trackRqthView() {
        usageTracker.trackEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.RQTH,
            item = Item.PAGE,
            action = Action.VIEW,
        )
    }

    /**
     * The user's RQTH choice is sent as "is_rqth".
     */
    override fun trackRqth(isRqth: Boolean) {
        usageTracker.trackEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.RQTH,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf("is_rqth" to isRqth)
        )
    }

    /**
     * The view of the date input screen.
     */
    override fun trackDateInputView() {
        usageTracker.trackEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.DATE_INPUT,
            item = Item.PAGE,
            action = Action.VIEW,
        )
    }

    /**
     * A tap on the date screen's main button.
     */
    override fun trackDateInputCtaClick() {
        usageTracker.trackEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.DATE_INPUT,
            item = Item.CTA,
            action = Action.CLICK,
        )
    }

    /**
     * Uses CTA_SEC to tell the secondary button apart from the main one.
     */
    override fun trackDateInputSecondaryCtaClick() {
        usageTracker.trackEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.DATE_INPUT,
            item = Item.CTA_SEC,
            action = Action.CLICK,
        )
    }

    /**
     * Modal events carry Modal.CANCEL on the appointment screen. This one records that the dialog
     * was shown.
     */
    override fun trackCancelDialogView() {
        usageTracker.trackModalEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.APPOINTMENT,
            modal = Modal.CANCEL,
            item = Item.DIALOG,
            action = Action.VIEW
        )
    }

    /**
     * A click in the cancel dialog, with no action type.
     */
    override fun trackCancelDialogClick() {
        usageTracker.trackModalEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.APPOINTMENT,
            modal = Modal.CANCEL,
            item = Item.DIALOG,
            action = Action.CLICK,
        )
    }

    /**
     * Same as the click above, plus ActionType.CANCEL to mark that the cancellation was confirmed.
     */
    override fun trackCancelConfirm() {
        usageTracker.trackModalEvent(
            feature = Feature.MEDICAL_VISIT,
            screen = Screen.APPOINTMENT,
            modal = Modal.CANCEL,
            item = Item.DIALOG,
            action = Action.CLICK,
            type = ActionType.CANCEL
        )
    }
}
