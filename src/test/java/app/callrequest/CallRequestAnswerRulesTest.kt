/*
 * Tests the call-back form's answer rules. A page of three questions (availability, phone,
 * message) becomes starting answers through toQuestionAnswers, CallRequestAnswerUpdater applies
 * one AnswerSelection at a time, and ContactCallAnswerValidator judges the result. An untouched
 * form gives FormUnchangedException, a complete one no error, and each of three regressions
 * MissingQuestionAnswer.
 */
package app.callrequest

import com.soldania.core.data.model.TimeRange
import com.soldania.core.data.model.chat.ContactCallRequest
import com.soldania.core.data.model.chat.ContactCallRequest.ContactCallRequestType
import com.soldania.core.data.model.chat.ContactCallRequestPage
import com.soldania.core.data.model.chat.ContactCallRequestQuestionAnswer
import com.soldania.feature.chatbot.contact.phone.util.FormUnchangedException
import com.soldania.feature.chatbot.contact.phone.util.MissingQuestionAnswer
import contact.call.answers.ContactCallAnswerValidator
import contact.call.answers.toQuestionAnswers
import contact.call2.ContactCallAction.AnswerSelection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the call-back form rests on: applying a slot's toggle and the typed answers, checking the form. */
class CallRequestAnswerRulesTest {
    /**
     * The range is in minutes from midnight, matching the label: 540 is 9 × 60, 720 is 12 × 60.
     */
    private val morning = ContactCallRequest.Answer.Availability.AvailabilitySlot("monday-9", "Monday 9:00-12:00", TimeRange(540, 720))
    private val afternoon = ContactCallRequest.Answer.Availability.AvailabilitySlot("monday-14", "Monday 14:00-18:00", TimeRange(840, 1080))
    /**
     * The phone question starts with the worker's number, which the answers keep until another is
     * typed.
     */
    private val phone = ContactCallRequest.Answer.Phone("PHONE", "+33612345678")
    private val message = ContactCallRequest.Answer.Message("MESSAGE")
    private val page = ContactCallRequestPage(listOf(
        ContactCallRequest("AVAILABILITY", ContactCallRequestType.AVAILABILITY,
            ContactCallRequest.Answer.Availability("AVAILABILITY", null, listOf(morning, afternoon), "Pick a slot")),
        ContactCallRequest("PHONE", ContactCallRequestType.PHONE, phone),
        ContactCallRequest("MESSAGE", ContactCallRequestType.MESSAGE, message),
    ))
    private val updater = CallRequestAnswerUpdater()
    private val validator = ContactCallAnswerValidator()

    @Test
    fun answersFollowTheTogglesAndTheFormNeedsASlotANumberAndAQuestion() {
        // Starting answers come from the page's own defaults.
        val start = page.toQuestionAnswers()
        assertTrue(validator.validate(start).error is FormUnchangedException)

        // fold applies each selection to the result of the previous one: morning on, afternoon on,
        // morning off leaves only the afternoon slot, and the message gets its text.
        val asked = listOf(
            AnswerSelection.AvailabilityAnswer(morning, true),
            AnswerSelection.AvailabilityAnswer(afternoon, true),
            AnswerSelection.AvailabilityAnswer(morning, false),
            AnswerSelection.MessageAnswer(message, "About my payslip"),
        ).fold(start, updater::updateAnswer)
        // The availability answer holds slot ids, not slot objects.
        assertEquals(ContactCallRequestQuestionAnswer.Availability(setOf("monday-14")), asked.answerByQuestionMap["AVAILABILITY"])
        // The worker's own number is kept until another one is typed.
        assertEquals(ContactCallRequestQuestionAnswer.Phone("+33612345678"), asked.answerByQuestionMap["PHONE"])
        // A null error means the form is complete.
        assertNull(validator.validate(asked).error)

        // A slot unticked again, a number too short or an empty question each make the form incomplete.
        for (change in listOf(
            AnswerSelection.AvailabilityAnswer(afternoon, false),
            AnswerSelection.PhoneAnswer(phone, "06123"),
            AnswerSelection.MessageAnswer(message, ""),
        )) assertTrue(change.toString(), validator.validate(updater.updateAnswer(asked, change)).error is MissingQuestionAnswer)
    }
}
