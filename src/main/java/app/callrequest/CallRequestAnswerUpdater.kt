/*
 * Builds a new call-request answer state from one answer-selection event and never changes the
 * input object. The event id finds the request on the page that owns it. The request's type then
 * picks which answer variant to build. If the event kind does not fit that type, the original
 * state comes back unchanged. Otherwise only that request's entry in answerByQuestionMap is
 * replaced.
 */
package app.callrequest

import com.soldania.core.data.model.chat.ContactCallRequest.ContactCallRequestType
import com.soldania.core.data.model.chat.ContactCallRequestAnswer
import com.soldania.core.data.model.chat.ContactCallRequestQuestionAnswer
import contact.call.answers.findRequestByAnswerId
import contact.call2.ContactCallAction
import contact.call2.ContactCallAction.AnswerSelection
import identity.Identifiable

class CallRequestAnswerUpdater {
    fun updateAnswer(
        callRequestAnswer: ContactCallRequestAnswer,
        event: ContactCallAction.AnswerSelection
    ): ContactCallRequestAnswer {
        // If no request on the page owns this answer id, the event is ignored and the same object
        // is returned.
        val request =
            callRequestAnswer.callRequestPage.findRequestByAnswerId(event.id) ?: return callRequestAnswer
        // This is null when the question has no answer yet, and the branches below then start from
        // empty collections.
        val answer = callRequestAnswer.answerByQuestionMap[request.id]
        return callRequestAnswer.copy(
            answerByQuestionMap =
            callRequestAnswer.answerByQuestionMap + (request.id to when (request.type) {
                ContactCallRequestType.AVAILABILITY -> ContactCallRequestQuestionAnswer.Availability(
                    when (event) {
                        is AnswerSelection.AvailabilityAnswer -> answer?.availabilityAnswers.orEmpty()
                            .let { answers ->
                                if (event.checked) answers + event.id else answers - event.id
                            }
                        else -> return callRequestAnswer
                    }
                )
                ContactCallRequestType.MESSAGE -> ContactCallRequestQuestionAnswer.Message(
                    when (event) {
                        is AnswerSelection.MessageAnswer -> event.text
                        else -> return callRequestAnswer
                    }
                )
                ContactCallRequestType.PHONE -> ContactCallRequestQuestionAnswer.Phone(
                    when (event) {
                        is AnswerSelection.PhoneAnswer -> event.text
                        else -> return callRequestAnswer
                    }
                )
                ContactCallRequestType.FILE -> ContactCallRequestQuestionAnswer.File(
                    when (event) {
                        is AnswerSelection.FileAnswer -> answer?.fileAnswers.orEmpty()
                                .let { fileAnswers ->
                                    when {
                                        // Removal wins when both fields are set. Files are matched
                                        // by their Identifiable id, not by equality.
                                        event.fileToRemove != null ->
                                            fileAnswers.filterNot { (it as Identifiable).id == event.fileToRemove }
                                        // The toSet below drops duplicates, so adding a file that
                                        // is already present leaves the collection as it was.
                                        event.fileToAdd != null -> fileAnswers + event.fileToAdd
                                        else -> fileAnswers
                                    }
                                }
                                .toSet()
                        else -> return callRequestAnswer
                    }
                )
            })
        )
    }
}
