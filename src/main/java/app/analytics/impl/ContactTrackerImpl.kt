/*
 * Maps help-center contact events for email, phone and direct support onto UsageTracker calls,
 * each pinned to HELP_CENTER with its own screen, item and action. Most methods send at once
 * through trackEvent or trackModalEvent, while createEmailContactTracker and getContactTracker
 * only build Tracker objects for the caller. Values are derived from the arguments only in
 * trackContactList, which hands slot ranges to the injected TimeRangeConverter, and in
 * trackContactPage and trackContactTopics. No state is kept between calls.
 */
package app.analytics.impl

import app.converter.TimeRangeConverter
import app.tracking.UsageTracker
import com.soldania.core.data.model.chat.ContactCallRequest
import com.soldania.core.data.model.chat.ContactHour.ContactStatus
import com.soldania.core.data.model.chat.ContactPage
import com.soldania.core.data.model.tech.Tracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.ContactTracker
import com.soldania.feature.analytics.feature.ContactTracker.DirectSupportAction
import com.soldania.feature.analytics.feature.ContactTracker.EmailContactType

/**
 * timeRangeListToStringConverter is called like a function, so the converter is invoked directly
 * on a list of ranges.
 */
class ContactTrackerImpl(private val timeRangeListToStringConverter: TimeRangeConverter, private val usageTracker: UsageTracker) : ContactTracker {
    /**
     * Reports the email contact page view with no dispute id and the message type fixed to
     * HELP_CENTER_EMAIL.
     */
    override fun trackContactOpen() {
        usageTracker.trackEvent(
            Feature.HELP_CENTER,
            Screen.EMAIL_CONTACT,
            Item.PAGE,
            Action.VIEW,
            properties = mapOf(
                "dispute_id" to null,
                "message_type" to EmailContactType.HELP_CENTER_EMAIL,
            )
        )
    }

    override fun trackEmailContactClick(
        disputeId: String,
        messageType: EmailContactType
    ) {
        // Uses the same screen, item and action as trackContactOpen, but with the given dispute id
        // and the enum name of the type.
        usageTracker.trackEvent(
            Feature.HELP_CENTER,
            Screen.EMAIL_CONTACT,
            Item.PAGE,
            Action.VIEW,
            properties = mapOf(
                "dispute_id" to disputeId,
                "message_type" to messageType.name
            )
        )
    }

    /**
     * Only the range of each slot is kept, in list order, and the converter turns that list into
     * the time_range_selected value. With no slots, the converter receives an empty list.
     */
    override fun trackContactList(phoneNumberEdited: Boolean, slots: List<ContactCallRequest.Answer.Availability.AvailabilitySlot>) {
        usageTracker.trackEvent(
            Feature.HELP_CENTER,
            Screen.PHONE_CONTACT,
            Item.CTA,
            Action.CLICK,
            properties = mapOf(
                "phone_number_edited" to phoneNumberEdited,
                "time_range_selected" to timeRangeListToStringConverter(slots.map { it.range })
            )
        )
    }

    /**
     * Differs from trackContactStatusChange only in the item, CTA here and DIALOG there. The
     * status is sent by its enum name.
     */
    override fun trackContactStatus(status: ContactStatus, method: String) {
        usageTracker.trackEvent(
            Feature.HELP_CENTER,
            Screen.CONTACT,
            Item.CTA,
            Action.CLICK,
            properties = mapOf(
                "contact_option_selected" to method,
                "agency_status" to status.name,
            )
        )
    }

    override fun trackContactStatusChange(status: ContactStatus, method: String) {
        usageTracker.trackEvent(
            Feature.HELP_CENTER,
            Screen.CONTACT,
            Item.DIALOG,
            Action.CLICK,
            properties = mapOf(
                "contact_option_selected" to method,
                "agency_status" to status.name,
            )
        )
    }

    /**
     * contact_options_activated lists the id of each method in page order, so three methods give
     * three ids. The status is taken from page.contact.
     */
    override fun trackContactPage(page: ContactPage, byPassChatbot: Boolean) {
        usageTracker.trackEvent(
            Feature.HELP_CENTER,
            Screen.CONTACT,
            Item.PAGE,
            Action.VIEW,
            properties = mapOf(
                "contact_options_activated" to page.methods.map { it.id },
                "agency_status" to page.contact.status.name,
                "by_pass_chatbot" to byPassChatbot
            )
        )
    }

    /**
     * Sent as a modal event on the direct support bottom sheet, with the action given by its enum
     * name.
     */
    override fun trackDirectSupport(action: DirectSupportAction) {
        usageTracker.trackModalEvent(
            Feature.HELP_CENTER,
            Screen.DIRECT_SUPPORT,
            Modal.BOTTOM_SHEET,
            Item.CELL,
            Action.CLICK,
            properties = mapOf(
                "action" to action.name
            )
        )
    }

    override fun trackContactCancel() {
        usageTracker.trackEvent(
            Feature.HELP_CENTER,
            Screen.PHONE_CONTACT,
            Item.PAGE,
            Action.VIEW,
        )
    }

    /**
     * file_count is the size of the set, so a name given twice counts once. The dispute id is null
     * and the type is fixed as in trackContactOpen.
     */
    override fun trackContactTopics(fileList: Set<String>) {
        usageTracker.trackEvent(
            Feature.HELP_CENTER,
            Screen.EMAIL_CONTACT,
            Item.CTA,
            Action.CLICK,
            properties = mapOf(
                "file_count" to fileList.size,
                "dispute_id" to null,
                "message_type" to EmailContactType.HELP_CENTER_EMAIL
            )
        )
    }

    /**
     * The id may be null and goes into the map as it is. A Tracker is returned and nothing is sent
     * here.
     */
    override fun createEmailContactTracker(id: String?, messageType: EmailContactType): Tracker {
        return usageTracker.createTracker(
            Feature.HELP_CENTER,
            Screen.EMAIL_CONTACT,
            Modal.BOTTOM_SHEET_RESULT,
            Item.PAGE,
            Action.VIEW,
            properties = mapOf(
                "id" to id,
                "message_type" to messageType.name
            )
        )
    }

    override fun getContactTracker(): Tracker {
        return usageTracker.createTracker(Feature.HELP_CENTER, Screen.DIRECT_SUPPORT, Modal.BOTTOM_SHEET, Item.PAGE, Action.VIEW)
    }

    /**
     * file_count is always 0 here, unlike trackContactTopics, which counts the attached names.
     */
    override fun trackEmailContactSend(disputeId: String, messageType: EmailContactType) {
        usageTracker.trackEvent(
            Feature.HELP_CENTER,
            Screen.EMAIL_CONTACT,
            Item.CTA,
            Action.CLICK,
            properties = mapOf(
                "file_count" to 0,
                "dispute_id" to disputeId,
                "message_type" to messageType.name
            )
        )
    }
}
