/*
 * Validates edited profile coordinate answers and reports only the first failure found. It
 * rebuilds the page's seed answers and rejects a form equal to them. It then walks the required
 * entries in page order and checks each stored answer: names must be non-empty, email and phone
 * must be non-empty and pass their validators, and the other types pass as they are.
 */
package app.profile.validate

import app.validation.AnswerCheck
import app.validation.EmailValidator
import signup.PhoneNumberValidator
import app.validation.CheckResults.failure
import app.validation.CheckResults.success
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesAnswer
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesQuestionAnswer
import com.soldania.feature.profile.contact.info.util.EmailErrorQuestionAnswer
import com.soldania.feature.profile.contact.info.util.FormUnchangedException
import com.soldania.feature.profile.contact.info.util.MissingQuestionAnswer
import com.soldania.feature.profile.contact.info.util.PhoneErrorQuestionAnswer

class ProfileCoordinatesValidator(
    private val phoneNumberValidator: PhoneNumberValidator,
    private val emailValidator: EmailValidator,
) : AnswerCheck<ProfileCoordinatesAnswer> {
    override fun validate(t: ProfileCoordinatesAnswer): AnswerCheck.Result {
        // An answer set equal to the one rebuilt from the page's stored values fails before any
        // field check, even if every field is valid.
        if (t.profileCoordinatesPage.buildAnswers() == t) {
            return failure(FormUnchangedException())
        }

        // Optional entries are skipped entirely, so an optional email or phone is never
        // format-checked.
        t.profileCoordinatesPage.profileCoordinatesList
            .filter { it.optional.not() }
            .forEach {answerData ->
                when (val answer = t.answerByQuestionMap[answerData.id]) {
                    null -> {
                        return failure(MissingQuestionAnswer())
                    }
                    is ProfileCoordinatesQuestionAnswer.Firstname -> {
                        if (answer.answer.isEmpty()) return failure(MissingQuestionAnswer())
                    }
                    is ProfileCoordinatesQuestionAnswer.Lastname -> {
                        if (answer.answer.isEmpty()) return failure(MissingQuestionAnswer())
                    }
                    is ProfileCoordinatesQuestionAnswer.Gender,
                    is ProfileCoordinatesQuestionAnswer.Birthday,
                    is ProfileCoordinatesQuestionAnswer.Country -> {}
                    is ProfileCoordinatesQuestionAnswer.Email -> {
                        when {
                            // Emptiness is tested first, so a blank email reports missing rather
                            // than malformed.
                            answer.answer.isEmpty() -> {
                                return failure(MissingQuestionAnswer())
                            }
                            emailValidator.validate(answer.answer).isValid -> {}
                            else -> {
                                return failure(EmailErrorQuestionAnswer())
                            }
                        }
                    }
                    is ProfileCoordinatesQuestionAnswer.Phone -> {
                        when {
                            // As with email, an empty phone reports missing before the phone
                            // validator is ever consulted.
                            answer.answer.isEmpty() -> {
                                return failure(MissingQuestionAnswer())
                            }
                            phoneNumberValidator.validate(answer.answer).isValid -> {}
                            else -> {
                                return failure(PhoneErrorQuestionAnswer())
                            }
                        }
                    }
                    is ProfileCoordinatesQuestionAnswer.Address -> {
                        // Do nothing here
                    }
                }
            }

        // Reached only when the form differs from its seed and every required entry passed.
        return success()
    }
}
