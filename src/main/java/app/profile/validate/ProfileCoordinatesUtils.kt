/*
 * Links a coordinates page to the answers given on it. buildAnswers seeds an answer map from the
 * values stored on the page, keyed by each entry's id, and the validator compares user answers
 * against that seed to detect an unchanged form. findAnswerData and resolveBirthday find a page
 * entry by its nested answer id, then read the birthday from the current answers and fall back to
 * the stored value.
 */
package app.profile.validate

import app.time.toCalendar
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesAnswer
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesData
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesPage
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesQuestionAnswer
import java.util.Calendar

fun ProfileCoordinatesPage.findAnswerData(
    answerId: String
): ProfileCoordinatesData? {
    // Matches on the nested answer's id, not the entry's own id, and returns the first match or
    // null when there is none.
    return profileCoordinatesList.firstOrNull { it.answer.id == answerId }
}

fun ProfileCoordinatesData.Answer.Birthday.resolveBirthday(
    pageAnswer: ProfileCoordinatesAnswer
): Calendar? {
    // The entry is found through this Birthday's id, but the answers map below is keyed by that
    // entry's own id.
    val pageData = pageAnswer.profileCoordinatesPage.findAnswerData(id)
    if (pageData == null) {
        return birthdayValue?.toCalendar()
    }
    // The safe cast gives null when no answer is stored for the entry or the stored value is not a
    // ProfileCoordinatesQuestionAnswer.
    val answer = pageAnswer.answerByQuestionMap[pageData.id] as? ProfileCoordinatesQuestionAnswer
    // Only a BIRTHDAY-typed entry reads the current answer, and if getBirthday yields null the
    // stored birthdayValue is used instead.
    return if (pageData.type == ProfileCoordinatesData.ProfileCoordinatesPageType.BIRTHDAY) {
        answer
            ?.getBirthday()
            ?.toCalendar()
            ?: birthdayValue?.toCalendar()
    } else {
        birthdayValue?.toCalendar()
    }
}

fun ProfileCoordinatesPage.buildAnswers(): ProfileCoordinatesAnswer {
    // If two entries share an id, toMap keeps the later pair.
    return ProfileCoordinatesAnswer(
        this,
        profileCoordinatesList.mapNotNull {
            val id = it.id
            // Gender, Birthday and Country always get a key, even when their value is null, while
            // Firstname, Lastname, Phone and Email get one only when their value is non-null.
            when (val answer = it.answer) {
                is ProfileCoordinatesData.Answer.Gender -> {
                    id to ProfileCoordinatesQuestionAnswer.Gender(
                        answer = answer.genderValue
                    )
                }

                is ProfileCoordinatesData.Answer.Birthday -> {
                    id to ProfileCoordinatesQuestionAnswer.Birthday(
                        answer = answer.birthdayValue
                    )
                }

                is ProfileCoordinatesData.Answer.Country -> {
                    id to ProfileCoordinatesQuestionAnswer.Country(
                        answer = answer.countryValue
                    )
                }

                is ProfileCoordinatesData.Answer.Firstname -> {
                    answer.firstnameValue?.let { answerValue ->
                        id to ProfileCoordinatesQuestionAnswer.Firstname(
                            answer = answerValue
                        )
                    }
                }

                is ProfileCoordinatesData.Answer.Lastname -> {
                    answer.lastnameValue?.let { answerValue ->
                        id to ProfileCoordinatesQuestionAnswer.Lastname(
                            answer = answerValue
                        )
                    }
                }

                is ProfileCoordinatesData.Answer.Phone -> {
                    answer.phoneValue?.let { answerValue ->
                        id to ProfileCoordinatesQuestionAnswer.Phone(
                            answer = answerValue
                        )
                    }
                }

                is ProfileCoordinatesData.Answer.Email -> {
                    answer.emailValue?.let { answerValue ->
                        id to ProfileCoordinatesQuestionAnswer.Email(
                            answer = answerValue
                        )
                    }
                }

                // Address answers are not carried into the initial answers
                is ProfileCoordinatesData.Answer.Address -> {
                    null
                }
            }
        }.toMap()
    )
}
