/*
 * Declares analytics events for the help center: content and contact page views, contact-hour
 * status, feedback, searches, questions, articles and email contacts. Most methods record an
 * event, but createEmailTracker instead returns a Tracker for the caller to hold. The
 * EmailContactType enum tags which email flow the email-related calls belong to.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.helpcenter.HelpCenterAnswer
import com.soldania.core.data.model.helpcenter.HelpCenterContactHour
import com.soldania.core.data.model.helpcenter.HelpCenterContactPage
import com.soldania.core.data.model.helpcenter.HelpCenterContentPage
import com.soldania.core.data.model.helpcenter.HelpCenterQuestion
import com.soldania.core.data.model.tech.Tracker

interface HelpCenterTracker {
    fun trackContentPageView(page: HelpCenterContentPage)
    fun trackContentPageFeedback(page: HelpCenterContentPage)

    fun trackContactPageView(title: String, page: HelpCenterContactPage)
    /**
     * Shares its argument list with trackContactHourStatus, so only the method name tells the two
     * events apart.
     */
    fun trackContactHourSelected(title: String, status: HelpCenterContactHour.HelpCenterContactStatus, subtitle: String)
    fun trackContentPageClick(page: HelpCenterContentPage)
    fun trackContactHourStatus(title: String, status: HelpCenterContactHour.HelpCenterContactStatus, subtitle: String)

    fun trackFeedbackSubmitted(id: String, helpful: Boolean, answers: List<HelpCenterAnswer>)

    fun trackSearchQuery(query: String)
    fun trackAnswerFeedback(question: HelpCenterQuestion, answer: HelpCenterAnswer)
    /**
     * Tags are typed as Set<*>, so any element type is accepted.
     */
    fun trackTagsSelected(id: String, tags: Set<*>)
    fun trackArticleOpened(id: String)
    fun createEmailTracker(id: String, type: EmailContactType): Tracker
    fun trackQuestionView(question: HelpCenterQuestion)
    fun trackEmailSent(id: String, type: EmailContactType)
    fun trackEmailContact(email: String, type: EmailContactType)

    /**
     * Passed to createEmailTracker, trackEmailSent and trackEmailContact to say which email flow
     * the event comes from.
     */
    enum class EmailContactType {
        HELP_CENTER_EMAIL,
        DISPUTE_TIMESHEET_RUBRICS,
        ANSWER_DISPUTED_TIMESHEET_RUBRICS
    }
}
