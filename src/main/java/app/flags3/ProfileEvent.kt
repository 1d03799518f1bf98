/*
 * Defines the user actions a profile screen can send, as one sealed hierarchy that a `when` can
 * match without an `else` branch. The events cover back and reload actions, address actions, field
 * edits, clicks that open a gender, birthday or country picker, the values chosen there, and the
 * main call-to-action. Each `AnswerInput` wraps the answer it edits together with a typed new
 * value.
 */
package app.flags3

import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesData
import com.soldania.core.data.model.worker.profile.WorkerAddress
import java.util.Date

sealed interface ProfileEvent {

    /**
     * `confirmed` defaults to false, so `BackPress()` with no argument reports an unconfirmed
     * press.
     */
    data class BackPress(val confirmed: Boolean = false) : ProfileEvent
    data object Refresh : ProfileEvent
    data object RetryLoadClick : ProfileEvent
    data object AddAddressClick : ProfileEvent

    data class AddressClick(val address: WorkerAddress) : ProfileEvent

    data class AddressCategoryPick(val category: WorkerAddress.Category) : ProfileEvent

    /**
     * Nested under `ProfileEvent`, so one `is AnswerInput` branch can handle every field edit
     * before the specific variants are matched.
     */
    sealed interface AnswerInput : ProfileEvent {

        /**
         * Every variant computes this id from `answer.id` through a getter. It is not a
         * constructor property, so it stays in step with the wrapped answer and is left out of the
         * generated `equals`, `hashCode` and `copy`.
         */
        val answerId: String

        data class Phone(
            val answer: ProfileCoordinatesData.Answer.Phone,
            val value: String,
        ) : AnswerInput {
            override val answerId: String get() = answer.id
        }

        data class Email(
            val answer: ProfileCoordinatesData.Answer.Email,
            val value: String,
        ) : AnswerInput {
            override val answerId: String get() = answer.id
        }

        data class Firstname(
            val answer: ProfileCoordinatesData.Answer.Firstname,
            val value: String,
        ) : AnswerInput {
            override val answerId: String get() = answer.id
        }

        data class Lastname(
            val answer: ProfileCoordinatesData.Answer.Lastname,
            val value: String,
        ) : AnswerInput {
            override val answerId: String get() = answer.id
        }

        /**
         * Unlike the text fields, the values of `Gender`, `Birthday` and `Country` are nullable,
         * so an edit may carry no choice.
         */
        data class Gender(
            val answer: ProfileCoordinatesData.Answer.Gender,
            val value: Int?,
        ) : AnswerInput {
            override val answerId: String get() = answer.id
        }

        data class Birthday(
            val answer: ProfileCoordinatesData.Answer.Birthday,
            val value: Date?,
        ) : AnswerInput {
            override val answerId: String get() = answer.id
        }

        data class Country(
            val answer: ProfileCoordinatesData.Answer.Country,
            val value: WorkerCountry?,
        ) : AnswerInput {
            override val answerId: String get() = answer.id
        }
    }

    /**
     * The picker click carries the answer but no value.
     */
    data class GenderInputClick(
        val payload: ProfileCoordinatesData.Answer.Gender,
    ) : ProfileEvent

    /**
     * The matching pick carries only the value and has no answer reference.
     */
    data class GenderPick(val gender: Int?) : ProfileEvent

    data class BirthdayInputClick(
        val payload: ProfileCoordinatesData.Answer.Birthday,
    ) : ProfileEvent

    data class BirthdayPick(
        val date: Date?,
    ) : ProfileEvent

    data class CountryInputClick(
        val payload: ProfileCoordinatesData.Answer.Country,
    ) : ProfileEvent

    data class CountryPick(
        val country: WorkerCountry?,
    ) : ProfileEvent

    data object CtaClick : ProfileEvent

    /**
     * The `Input*Pick` events hold the value first and the answer second, the reverse order of the
     * `AnswerInput` constructors.
     */
    data class InputPhonePick(
        val phone: String,
        val answer: ProfileCoordinatesData.Answer.Phone,
    ) : ProfileEvent

    data class InputEmailPick(
        val email: String,
        val answer: ProfileCoordinatesData.Answer.Email,
    ) : ProfileEvent

    data class InputFirstnamePick(
        val firstname: String,
        val answer: ProfileCoordinatesData.Answer.Firstname,
    ) : ProfileEvent

    data class InputLastnamePick(
        val lastname: String,
        val answer: ProfileCoordinatesData.Answer.Lastname,
    ) : ProfileEvent
}
