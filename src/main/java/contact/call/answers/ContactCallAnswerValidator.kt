/*
 * Checks a contact-call form answer before it is sent. It first rejects an answer equal to the one
 * toQuestionAnswers rebuilds from the page's own values, meaning nothing was changed. It then
 * walks the page's questions in order and fails on the first one that has no answer or an unusable
 * value. File answers are accepted as they are.
 */
package contact.call.answers

import app.validation.AnswerCheck
import app.validation.CheckResults
import com.soldania.core.data.model.chat.ContactCallRequestAnswer
import com.soldania.core.data.model.chat.ContactCallRequestQuestionAnswer
import com.soldania.feature.chatbot.contact.phone.util.FormUnchangedException
import com.soldania.feature.chatbot.contact.phone.util.MissingQuestionAnswer

class ContactCallAnswerValidator : AnswerCheck<ContactCallRequestAnswer> {

    override fun validate(t: ContactCallRequestAnswer): AnswerCheck.Result {
        // This compares against the page's prefilled values, so toQuestionAnswers and this check
        // must build answers the same way.
        return if (t.callRequestPage.toQuestionAnswers() == t) {
            CheckResults.failure(FormUnchangedException())
        } else {
            t.callRequestPage.callRequestList.forEach {
                val answer = t.answerByQuestionMap[it.id]
                if (answer == null) {
                    // The return exits validate from inside the forEach lambda, so the first
                    // failing question stops the loop.
                    return CheckResults.failure(MissingQuestionAnswer())
                } else {
                    when (answer) {
                        is ContactCallRequestQuestionAnswer.Availability -> {
                            if (answer.answers.isEmpty()) {
                                return CheckResults.failure(MissingQuestionAnswer())
                            }
                        }

                        is ContactCallRequestQuestionAnswer.Phone -> {
                            // A phone entry of 5 characters fails and one of 6 passes.
                            if (answer.answer.isEmpty() || answer.answer.length <= 5) {
                                return CheckResults.failure(MissingQuestionAnswer())
                            }
                        }

                        is ContactCallRequestQuestionAnswer.Message -> {
                            if (answer.answer.isEmpty()) {
                                return CheckResults.failure(MissingQuestionAnswer())
                            }
                        }

                        is ContactCallRequestQuestionAnswer.File -> {
                        }
                    }
                }
            }
            // This is reached only when every question on the page passed its check.
            CheckResults.success()
        }
    }
}
