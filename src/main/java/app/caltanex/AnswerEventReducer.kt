/*
 * Reduces one answer action into an updated preferences form answer. The action's answer id
 * locates the question, the question's type picks which action subtype is accepted and how the new
 * answer is built from the previous one, and the result replaces that question's entry in the
 * answer map. After each update the map is pruned twice: first it keeps only questions passing
 * hasMatchingChoice, then it drops questions passing hasEmptyAnswer. An unknown answer id, an
 * action of the wrong subtype or a plain text question returns the input unchanged, with no
 * pruning.
 */
package app.caltanex

import app.cydenia.action.WorkerPreferencesAction.AnswerAction
import app.cydenia.action.WorkerPreferencesAction.AnswerAction.AddressAnswer
import app.cydenia.action.WorkerPreferencesAction.AnswerAction.ChoiceToggle
import app.cydenia.action.WorkerPreferencesAction.AnswerAction.FileAnswer
import app.cydenia.action.WorkerPreferencesAction.AnswerAction.InputDateAnswer
import app.cydenia.action.WorkerPreferencesAction.AnswerAction.InputFloatAnswer
import app.cydenia.action.WorkerPreferencesAction.AnswerAction.InputIntAnswer
import app.cydenia.action.WorkerPreferencesAction.AnswerAction.InputLongTextAnswer
import app.cydenia.action.WorkerPreferencesAction.AnswerAction.PickerAnswer
import app.cydenia.action.WorkerPreferencesAction.AnswerAction.PickerMultiAnswer
import app.cydenia.action.WorkerPreferencesAction.AnswerAction.RangePickAnswer
import caltanex.asFiles
import caltanex.asInputFloat
import caltanex.asInputInt
import caltanex.asPickerMulti
import caltanex.asTags
import caltanex.findQuestionByAnswerId
import caltanex.hasEmptyAnswer
import caltanex.hasMatchingChoice
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.worker.profile.WorkerInput
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormAnswer
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion.QuestionType.*
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.Address
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.File
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.InputDate
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.InputLongText
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.Picker
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.PickerMulti
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.Radio
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.Slider
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer.Tags

/**
 * Functionality to apply a single [AnswerAction] to a [WorkerPreferencesFormAnswer].
 */
class AnswerEventReducer {

    /** Keep only the answers of questions that match the form answer. */
    private fun retainVisibleAnswers(
        answer: WorkerPreferencesFormAnswer,
    ): WorkerPreferencesFormAnswer {
        // Ids of questions that pass hasMatchingChoice against the current answers; the filterKeys
        // below also drops any key that is not the id of a form question.
        val visibleQuestionIds = answer.form.questions
            .filter { it.hasMatchingChoice(answer) }
            .map { it.id }

        return answer.copy(
            answerByQuestionMap = answer.answerByQuestionMap
                .filterKeys { it in visibleQuestionIds },
        )
    }

    /** Purge any hidden or missing answers due a block being exposed or hidden. */
    private fun removeHiddenAnswers(
        answer: WorkerPreferencesFormAnswer,
    ): WorkerPreferencesFormAnswer {
        // Ids of questions for which hasEmptyAnswer holds; keys outside the form survive this
        // step, so it relies on retainVisibleAnswers having run first to remove those.
        val notVisibleQuestionIds = answer.form.questions
            .filter { it.hasEmptyAnswer(answer) }
            .map { it.id }

        return answer.copy(
            answerByQuestionMap = answer.answerByQuestionMap
                .filterKeys { it !in notVisibleQuestionIds },
        )
    }

    /** Apply a form answer action. */
    fun applyEvent(
        formAnswer: WorkerPreferencesFormAnswer,
        event: AnswerAction,
    ): WorkerPreferencesFormAnswer {
        // The same instance comes back when no question owns the action's answer id, so callers
        // can treat it as no change.
        val question = formAnswer.form.findQuestionByAnswerId(event.answerId()) ?: return formAnswer
        // Null when the question has no answer yet; the merging branches then start from an empty
        // value.
        val previous = formAnswer.answerByQuestionMap[question.id]

        // Each branch accepts only one action subtype; any other subtype returns formAnswer as is
        // and skips the pruning below.
        val updated = when (question.type) {
            RADIO -> {
                val e = event as? ChoiceToggle
                    ?: return formAnswer
                // Single choice: the toggled id replaces any earlier one, and isChecked is not
                // read, so an uncheck event still selects this id.
                Radio(e.answerId())
            }
            TAGS -> {
                val e = event as? ChoiceToggle
                    ?: return formAnswer
                val prevSet = previous?.asTags() ?: emptySet()
                // Set toggle: with {a, b}, checking c gives {a, b, c} and unchecking b gives {a};
                // checking an id already present changes nothing.
                val newSet = if (e.isChecked) prevSet + e.answerId() else prevSet - e.answerId()
                Tags(newSet)
            }
            INPUT_TEXT -> {
                // Plain text answers are left unchanged.
                return formAnswer
            }
            INPUT_INT -> {
                val e = event as? InputIntAnswer
                    ?: return formAnswer
                // Without a previous answer the input starts with an empty value and the first
                // unit of the answered choice, or a null unit if it has none.
                val prevInput =
                    previous?.asInputInt() ?: WorkerInput.InputInt(value = "", valueUnitId = e.answer.units?.firstOrNull()?.id)
                // The value takes priority over the unit: an event carrying both updates only the
                // value, and one carrying neither keeps the previous input. With no previous
                // answer, units [kg, lb] and value "5", the result is value "5" with unit kg.
                val newInput = when {
                    e.value != null -> prevInput.copy(value = e.value)
                    e.valueUnitId != null -> prevInput.copy(valueUnitId = e.valueUnitId)
                    else -> prevInput
                }
                WorkerPreferencesFormQuestionAnswer.InputInt(newInput)
            }
            INPUT_FLOAT -> {
                val e = event as? InputFloatAnswer
                    ?: return formAnswer
                // Same merge as the integer branch, applied to a float input.
                val prevInput = previous?.asInputFloat()
                    ?: WorkerInput.InputFloat(value = "", valueUnitId = e.answer.units?.firstOrNull()?.id)
                val newInput = when {
                    e.value != null -> prevInput.copy(value = e.value)
                    e.valueUnitId != null -> prevInput.copy(valueUnitId = e.valueUnitId)
                    else -> prevInput
                }
                WorkerPreferencesFormQuestionAnswer.InputFloat(newInput)
            }
            INPUT_ADDRESS -> {
                val e = event as? AddressAnswer
                    ?: return formAnswer
                // Address, long text, slider, date and picker answers replace the previous answer
                // whole, with nothing merged.
                Address(e.address)
            }
            INPUT_LONG_TEXT -> {
                val e = event as? InputLongTextAnswer
                    ?: return formAnswer
                InputLongText(e.text)
            }
            FILE -> {
                val e = event as? FileAnswer
                    ?: return formAnswer
                val previousFiles = previous?.asFiles() ?: emptyList()
                val updatedFiles = when {
                    // A removal event ignores any documents it carries; otherwise the items that
                    // are Document instances are appended after the existing files, with no
                    // duplicate check.
                    e.fileToRemove != null -> {
                        previousFiles.filter { file -> file.id != e.fileToRemove }
                    }
                    else -> previousFiles + e.documents.filterIsInstance<Document>()
                }
                File(updatedFiles)
            }
            SLIDER -> {
                val e = event as? RangePickAnswer
                    ?: return formAnswer
                Slider(e.pickValue)
            }
            INPUT_DATE -> {
                val e = event as? InputDateAnswer
                    ?: return formAnswer
                InputDate(e.answerId(), e.date)
            }
            PICKER -> {
                val e = event as? PickerAnswer
                    ?: return formAnswer
                Picker(e.workerPicker)
            }
            PICKER_MULTI -> {
                val e = event as? PickerMultiAnswer
                    ?: return formAnswer
                val existingPicker = previous?.asPickerMulti() ?: emptySet()
                // Removal beats addition, which beats merging in the event's whole pickerMulti
                // set; because these are sets, adding a picker already present is a no-op.
                val updatedPicker = when {
                    e.pickerToRemove != null -> existingPicker - e.pickerToRemove
                    e.pickerToAdd != null -> existingPicker + e.pickerToAdd
                    else -> existingPicker + e.pickerMulti
                }
                PickerMulti(updatedPicker)
            }
        }

        // Adds or overwrites only this question's entry; other entries stay until pruning.
        val formWithUpdate = formAnswer.copy(
            answerByQuestionMap = formAnswer.answerByQuestionMap + (question.id to updated),
        )

        // Both filters see the map that already holds the new answer, so a choice that reveals or
        // hides a block takes effect in the same call.
        return removeHiddenAnswers(retainVisibleAnswers(formWithUpdate))
    }
}
