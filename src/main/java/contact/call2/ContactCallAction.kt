/*
 * Defines every action the contact-call screen can send to whatever handles it: screen-level
 * events, raw text input, per-question answer selections and file events. Each AnswerSelection
 * variant wraps one request answer privately and exposes only its id, plus the value the user
 * chose or entered. Their hand-written equals and hashCode compare both the wrapped answer and
 * that value, so two selections for the same question with different values are never equal. File
 * handling is split into separate actions for the add click, the chosen source and the removal of
 * an attached chip.
 */
package contact.call2

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.chat.ContactCallFileChipQuestion
import com.soldania.core.data.model.chat.ContactCallFileQuestion
import com.soldania.core.data.model.chat.ContactCallRequest

sealed interface ContactCallAction {
    data object Refresh : ContactCallAction
    data object CtaClick : ContactCallAction
    /**
     * Pairs the text as typed with the message answer it belongs to.
     */
    data class InputMessagePick(
        val textValue: String,
        val answer: ContactCallRequest.Answer.Message
    ) : ContactCallAction
    data class InputPhonePick(
        val textValue: String,
        val answer: ContactCallRequest.Answer.Phone
    ) : ContactCallAction

    /**
     * The id always comes from the wrapped answer, so a receiver can match a selection to its
     * question without access to the private answer.
     */
    sealed interface AnswerSelection : ContactCallAction {
        val id: String

        class AvailabilityAnswer(
            private val answer: ContactCallRequest.Answer.Availability.AvailabilitySlot,
            val checked: Boolean,
        ) : AnswerSelection {
            override val id: String get() = answer.id

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AvailabilityAnswer) return false

                // Equality needs both the same slot and the same checked state, so checking and
                // unchecking one slot give unequal actions.
                if (answer != other.answer) return false
                if (checked != other.checked) return false

                return true
            }

            /**
             * Uses the same two fields as equals; for example, an answer hash of 5 with checked
             * true (Boolean hash 1231) gives 31*5+1231 = 1386.
             */
            override fun hashCode(): Int {
                var result = answer.hashCode()
                result = 31 * result + checked.hashCode()
                return result
            }

            override fun toString(): String {
                return "Availability(answer=$answer, isChecked=$checked)"
            }
        }

        /**
         * @param answer - Ответ на конкретный вопрос
         */
        class FileAnswer(
            private val answer: ContactCallRequest.Answer.File,
            val fileToAdd: FileData? = null,
            val fileToRemove: String? = null,
        ) : AnswerSelection {
            override val id: String get() = answer.id

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FileAnswer) return false

                if (answer != other.answer) return false
                if (fileToAdd != other.fileToAdd) return false
                if (fileToRemove != other.fileToRemove) return false

                return true
            }

            override fun hashCode(): Int {
                var result = answer.hashCode()
                // A null field adds 0; for example, an answer hash of 2 with both fields null
                // gives 31*(31*2+0)+0 = 1922.
                result = 31 * result + (fileToAdd?.hashCode() ?: 0)
                result = 31 * result + (fileToRemove?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "File(answer=$answer, fileToAdd=$fileToAdd, fileToRemove=$fileToRemove)"
            }
        }

        class MessageAnswer(
            private val answer: ContactCallRequest.Answer.Message,
            val text: String,
        ) : AnswerSelection {
            override val id: String get() = answer.id

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // The type check means a PhoneAnswer is never equal to a MessageAnswer, even with
                // identical text.
                if (other !is MessageAnswer) return false

                if (answer != other.answer) return false
                if (text != other.text) return false

                return true
            }

            override fun hashCode(): Int {
                var result = answer.hashCode()
                result = 31 * result + text.hashCode()
                return result
            }

            override fun toString(): String {
                return "Message(answer=$answer, text=$text)"
            }
        }

        /**
         * Same shape as MessageAnswer, but it wraps a phone answer and so is a separate type in
         * when branches.
         */
        class PhoneAnswer(
            private val answer: ContactCallRequest.Answer.Phone,
            val text: String,
        ) : AnswerSelection {
            override val id: String get() = answer.id

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PhoneAnswer) return false

                if (answer != other.answer) return false
                if (text != other.text) return false

                return true
            }

            override fun hashCode(): Int {
                var result = answer.hashCode()
                result = 31 * result + text.hashCode()
                return result
            }

            override fun toString(): String {
                return "Phone(answer=$answer, text=$text)"
            }
        }
    }

    //region FILE
    data class AddFileClick(val payload: ContactCallFileQuestion) : ContactCallAction

    /**
     * Each source is a singleton object, so the receiver can tell them apart with is checks or ==.
     */
    sealed interface AddFileSource : ContactCallAction {
        data object FromGallery : AddFileSource

        data object FromCamera : AddFileSource

        data object FromFile : AddFileSource
    }

    /**
     * Carries the whole chip rather than just an id, so the receiver gets everything the chip
     * holds.
     */
    data class FileRemove(val file: ContactCallFileChipQuestion) : ContactCallAction
    //endregion


}
