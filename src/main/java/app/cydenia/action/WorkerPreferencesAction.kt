/*
 * Defines the sealed set of actions a worker-preferences form can send, as plain immutable data
 * with no logic beyond an id lookup. Refresh and CtaClick carry nothing, the other top-level
 * actions carry the question, answer or value they concern, and the AnswerAction branch groups the
 * actions that set a value on a specific form answer. Each AnswerAction holds the answer it
 * targets and reports that answer's id through answerId, so a consumer can find the answer to
 * update without matching on the concrete subtype. Because the hierarchy is sealed, a `when` over
 * it can be exhaustive, and adding a subtype forces every such exhaustive `when` to handle it.
 */
package app.cydenia.action

import com.soldania.core.data.model.worker.profile.Address
import com.soldania.core.data.model.worker.profile.WorkerPicker
import com.soldania.core.data.model.worker.profile.WorkerPickerMulti
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesDocumentChipQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesDocumentQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesPickerMultiChipQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesPickerQuestion
import com.soldania.feature.autocomplete.AutocompleteResult
import java.util.Date

sealed interface WorkerPreferencesAction {
    data object Refresh : WorkerPreferencesAction

    data object CtaClick : WorkerPreferencesAction

    sealed interface AnswerAction : WorkerPreferencesAction {
        /**
         * Every implementation below returns the id of the answer object it carries, so two
         * actions on the same answer report the same id even if their values differ.
         */
        fun answerId(): String

        data class AddressAnswer(
            val answer: WorkerPreferencesFormQuestion.Answer.Address,
            val address: com.soldania.core.data.model.worker.profile.Address,
        ) : AnswerAction {
            override fun answerId(): String = answer.id
        }

        data class ChoiceToggle(
            val answer: WorkerPreferencesFormQuestion.Answer.Choice,
            val isChecked: Boolean,
        ) : AnswerAction {
            override fun answerId(): String = answer.id
        }

        data class InputLongTextAnswer(
            val answer: WorkerPreferencesFormQuestion.Answer.InputLongText,
            val text: String,
        ) : AnswerAction {
            override fun answerId(): String = answer.id
        }

        /**
         * Value and unit id both default to null, so one action can carry just a new value, just a
         * new unit, or both; the value stays as raw text and nothing here parses it as an integer.
         */
        data class InputIntAnswer(
            val answer: WorkerPreferencesFormQuestion.Answer.InputInt,
            val value: String? = null,
            val valueUnitId: String? = null,
        ) : AnswerAction {
            override fun answerId(): String = answer.id
        }

        /**
         * Mirrors InputIntAnswer, with the float value likewise kept as unparsed text.
         */
        data class InputFloatAnswer(
            val answer: WorkerPreferencesFormQuestion.Answer.InputFloat,
            val value: String? = null,
            val valueUnitId: String? = null,
        ) : AnswerAction {
            override fun answerId(): String = answer.id
        }

        data class PickerAnswer(
            val answer: WorkerPreferencesFormQuestion.Answer.Picker,
            val workerPicker: WorkerPicker,
        ) : AnswerAction {
            override fun answerId(): String = answer.id
        }

        /**
         * The set holds the current selection, and since it is a Set, pickers that compare equal
         * appear once; pickerToAdd and pickerToRemove are optional and both default to null.
         */
        data class PickerMultiAnswer(
            val answer: WorkerPreferencesFormQuestion.Answer.PickerMulti,
            val pickerMulti: Set<WorkerPickerMulti>,
            val pickerToAdd: WorkerPickerMulti? = null,
            val pickerToRemove: WorkerPickerMulti? = null,
        ) : AnswerAction {
            override fun answerId(): String = answer.id
        }

        /**
         * Documents are typed as List<Any>, so the compiler does not check what kind of element
         * they hold; fileToRemove is an optional String and defaults to null.
         */
        data class FileAnswer(
            val answer: WorkerPreferencesFormQuestion.Answer.File,
            val documents: List<Any>,
            val fileToRemove: String? = null,
        ) : AnswerAction {
            override fun answerId(): String = answer.id
        }

        data class RangePickAnswer(
            val answer: WorkerPreferencesFormQuestion.Answer.Range,
            val pickValue: Int,
        ) : AnswerAction {
            override fun answerId(): String = answer.id
        }

        /**
         * The date is nullable, so an action can carry an empty date for the answer.
         */
        data class InputDateAnswer(
            val answer: WorkerPreferencesFormQuestion.Answer.InputDate,
            val date: Date?,
        ) : AnswerAction {
            override fun answerId(): String = answer.id
        }
    }

    /**
     * Like FileAnswer, the picked documents are typed as List<Any>.
     */
    data class ReceiptDocPick(
        val docList: List<Any>,
    ) : WorkerPreferencesAction

    data class AddressClick(
        val answer: WorkerPreferencesFormQuestion.Answer.Address,
    ) : WorkerPreferencesAction

    data class AddressPick(
        val address: Address,
    ) : WorkerPreferencesAction

    data class PickerClick(
        val payload: WorkerPreferencesPickerQuestion,
    ) : WorkerPreferencesAction

    data class PickerMultiClick(
        val questionId: String,
    ) : WorkerPreferencesAction

    data class PickerMultiRemove(
        val pickerChipMulti: WorkerPreferencesPickerMultiChipQuestion,
    ) : WorkerPreferencesAction

    /**
     * Carries the raw AutocompleteResult rather than a WorkerPickerMulti, so no picker is built
     * here.
     */
    data class PickerMultiResult(
        val autocompleteResult: AutocompleteResult,
    ) : WorkerPreferencesAction

    /**
     * The date may be null; unlike InputDateAnswer this type is not an AnswerAction and has no
     * answerId.
     */
    data class DatePick(
        val date: Date?,
        val answer: WorkerPreferencesFormQuestion.Answer.InputDate,
    ) : WorkerPreferencesAction

    data class DateClick(
        val answer: WorkerPreferencesFormQuestion.Answer.InputDate,
    ) : WorkerPreferencesAction

    data class CtaAddDocClick(
        val payload: WorkerPreferencesDocumentQuestion,
    ) : WorkerPreferencesAction

    data class DocumentPreviewClick(
        val payload: WorkerPreferencesDocumentChipQuestion,
    ) : WorkerPreferencesAction

    data class DocumentPreviewRemove(
        val payload: WorkerPreferencesDocumentChipQuestion,
    ) : WorkerPreferencesAction

    /**
     * A top-level action carrying one raw text value, separate from the two-field InputIntAnswer,
     * and, like every top-level action here, it does not implement answerId.
     */
    data class InputIntPick(
        val intValue: String,
        val answer: WorkerPreferencesFormQuestion.Answer.InputInt,
    ) : WorkerPreferencesAction

    /**
     * Carries only the chosen unit id, paired with the same answer type as InputIntPick.
     */
    data class InputIntUnitPick(
        val unitValueId: String,
        val answer: WorkerPreferencesFormQuestion.Answer.InputInt,
    ) : WorkerPreferencesAction

    data class InputLongTextPick(
        val textValue: String,
        val answer: WorkerPreferencesFormQuestion.Answer.InputLongText,
    ) : WorkerPreferencesAction

    /**
     * Float counterpart of InputIntPick, with the value again held as a String.
     */
    data class InputFloatPick(
        val floatValue: String,
        val answer: WorkerPreferencesFormQuestion.Answer.InputFloat,
    ) : WorkerPreferencesAction

    data class InputFloatUnitPick(
        val unitValueId: String,
        val answer: WorkerPreferencesFormQuestion.Answer.InputFloat,
    ) : WorkerPreferencesAction
}
