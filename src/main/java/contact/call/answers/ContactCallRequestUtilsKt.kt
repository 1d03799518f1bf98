/*
 * Helpers that connect a call-request page to its answers. findRequestByAnswerId searches the
 * page's requests by the id of their answer. findFileAnswer uses that search to pull out a file
 * answer. toQuestionAnswers builds the starting answer set for the page, which the validator
 * compares against to detect an unchanged form.
 */
package contact.call.answers

import com.soldania.core.data.model.chat.ContactCallRequest
import com.soldania.core.data.model.chat.ContactCallRequestAnswer
import com.soldania.core.data.model.chat.ContactCallRequestQuestionAnswer

/**
 * Returns the first request whose answer id matches, or null. For availability answers, any option
 * id in the list counts as a match.
 */
internal fun com.soldania.core.data.model.chat.ContactCallRequestPage.findRequestByAnswerId(answerId: String): com.soldania.core.data.model.chat.ContactCallRequest? {
    return callRequestList.find { request ->
        when (val answer = request.answer) {
            is ContactCallRequest.Answer.Availability -> answer.list.find { it.id == answerId } != null
            is ContactCallRequest.Answer.Phone -> answer.id == answerId
            is ContactCallRequest.Answer.Message -> answer.id == answerId
            is ContactCallRequest.Answer.File -> answer.id == answerId
        }
    }
}

internal fun com.soldania.core.data.model.chat.ContactCallRequestAnswer.findFileAnswer(questionId: String): com.soldania.core.data.model.chat.ContactCallRequest.Answer.File? {
    // Returns null when no request matches or when the matching answer is not a file.
    return callRequestPage.findRequestByAnswerId(questionId)?.answer as? ContactCallRequest.Answer.File
}

internal fun com.soldania.core.data.model.chat.ContactCallRequestPage.toQuestionAnswers(): com.soldania.core.data.model.chat.ContactCallRequestAnswer {
    return ContactCallRequestAnswer(
        this,
        callRequestList.associate {
            // Availability starts with no selection. Phone, message and file answers start from
            // the answer's workerValue.
            val answer: ContactCallRequestQuestionAnswer = when (val answer = it.answer) {
                is ContactCallRequest.Answer.Availability -> ContactCallRequestQuestionAnswer.Availability(
                    emptySet()
                )

                is ContactCallRequest.Answer.Phone -> ContactCallRequestQuestionAnswer.Phone(
                    answer.workerValue
                )

                is ContactCallRequest.Answer.Message -> ContactCallRequestQuestionAnswer.Message(
                    answer.workerValue
                )

                is ContactCallRequest.Answer.File -> ContactCallRequestQuestionAnswer.File(
                    answer.workerValue
                )
            }
            it.id to answer
        }
    )
}
