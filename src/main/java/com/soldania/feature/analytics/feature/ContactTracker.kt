/*
 * Declares the contact-support analytics calls: page and list views, status reports, direct phone
 * or email support, topics, and email contact clicks and sends. Two of its methods return Tracker
 * values.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.chat.ContactHour
import com.soldania.core.data.model.chat.ContactPage
import com.soldania.core.data.model.tech.Tracker

interface ContactTracker {
    fun getContactTracker(): Tracker
    fun trackContactPage(page: ContactPage, isFallback: Boolean)
    fun trackContactList(fromAlert: Boolean, listContactItems: List<com.soldania.core.data.model.chat.ContactCallRequest.Answer.Availability.AvailabilitySlot>)
    fun trackContactCancel()
    fun trackDirectSupport(directSupportAction: DirectSupportAction)
    fun trackContactStatus(contactStatus: ContactHour.ContactStatus, contactWorkflow: String)
    /**
     * This method takes the same arguments as trackContactStatus; only the method name tells a
     * status change from a status report.
     */
    fun trackContactStatusChange(contactStatus: ContactHour.ContactStatus, contactWorkflow: String)
    fun trackContactOpen()
    fun trackContactTopics(topics: Set<String>)

    /**
     * recipient defaults to null but sourceType has no default, so a caller who leaves out
     * recipient must pass sourceType by name. Overriding implementations use these defaults and
     * cannot declare their own.
     */
    fun createEmailContactTracker(
        recipient: String? = null,
        sourceType: EmailContactType
    ): Tracker

    fun trackEmailContactClick(recipient: String, type: EmailContactType)
    fun trackEmailContactSend(recipient: String, type: EmailContactType)

    enum class EmailContactType {
        HELP_CENTER_EMAIL,
        DISPUTE_TIMESHEET_RUBRICS,
        ANSWER_DISPUTED_TIMESHEET_RUBRICS,
    }

    enum class DirectSupportAction {
        PHONE,
        EMAIL,
    }

}
