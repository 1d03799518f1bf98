/*
 * Applies one answer-input event to the coordinates answer state and returns the resulting state.
 * The event's answerId is looked up on the page, and the question's type decides which kind of
 * input event is accepted. The value is wrapped in the matching ProfileCoordinatesQuestionAnswer
 * and stored under the question's id. An unknown id, an event of the wrong kind or an address
 * question returns the given state unchanged.
 */
package app.profile.coordinates

import app.flags3.ProfileEvent
import app.profile.validate.findAnswerData
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesAnswer
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesData
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesQuestionAnswer

class ProfileCoordinatesReducer {

    /**
     * The result is a copy whose map is the old map plus one id-to-answer pair. The pair replaces
     * any earlier answer for the same id, so typing "Jo" and then "Joe" into the firstname field
     * leaves only "Joe". All other fields of the answer are kept.
     */
    fun applyEvent(profileDataAnswer: ProfileCoordinatesAnswer, event: ProfileEvent.AnswerInput): ProfileCoordinatesAnswer {
        // An event whose answerId is not found on the page leaves the state as it was.
        val answerData = profileDataAnswer.profileCoordinatesPage.findAnswerData(event.answerId) ?: return profileDataAnswer
        // Each branch yields the pair to store. When the type and the event disagree, for example
        // a FIRSTNAME question receiving an Email input, the safe cast fails and the branch
        // returns early with the unchanged state.
        return when (answerData.type) {
            ProfileCoordinatesData.ProfileCoordinatesPageType.FIRSTNAME -> {
                val firstnameInput = event as? ProfileEvent.AnswerInput.Firstname ?: return profileDataAnswer
                answerData.id to ProfileCoordinatesQuestionAnswer.Firstname(firstnameInput.value)
            }
            ProfileCoordinatesData.ProfileCoordinatesPageType.LASTNAME -> {
                val lastnameInput = event as? ProfileEvent.AnswerInput.Lastname ?: return profileDataAnswer
                answerData.id to ProfileCoordinatesQuestionAnswer.Lastname(lastnameInput.value)
            }
            ProfileCoordinatesData.ProfileCoordinatesPageType.GENDER -> {
                val genderInput = event as? ProfileEvent.AnswerInput.Gender ?: return profileDataAnswer
                answerData.id to ProfileCoordinatesQuestionAnswer.Gender(genderInput.value)
            }
            ProfileCoordinatesData.ProfileCoordinatesPageType.BIRTHDAY -> {
                val birthdayInput = event as? ProfileEvent.AnswerInput.Birthday ?: return profileDataAnswer
                answerData.id to ProfileCoordinatesQuestionAnswer.Birthday(birthdayInput.value)
            }
            ProfileCoordinatesData.ProfileCoordinatesPageType.COUNTRY -> {
                val countryInput = event as? ProfileEvent.AnswerInput.Country ?: return profileDataAnswer
                answerData.id to ProfileCoordinatesQuestionAnswer.Country(countryInput.value)
            }
            ProfileCoordinatesData.ProfileCoordinatesPageType.PHONE -> {
                val phoneInput = event as? ProfileEvent.AnswerInput.Phone ?: return profileDataAnswer
                answerData.id to ProfileCoordinatesQuestionAnswer.Phone(phoneInput.value)
            }
            ProfileCoordinatesData.ProfileCoordinatesPageType.EMAIL -> {
                val emailInput = event as? ProfileEvent.AnswerInput.Email ?: return profileDataAnswer
                answerData.id to ProfileCoordinatesQuestionAnswer.Email(emailInput.value)
            }
            // Address questions are not changed by this reducer, so an event for one never alters
            // the state here.
            ProfileCoordinatesData.ProfileCoordinatesPageType.ADDRESS -> return profileDataAnswer
        }.let { profileDataAnswer.copy(answerByQuestionMap = profileDataAnswer.answerByQuestionMap + it) }
    }
}
