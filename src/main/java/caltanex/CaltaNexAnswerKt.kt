/*
 * Extension functions over a worker preferences form and the answer set built from it. build turns
 * a form into a WorkerPreferencesFormAnswer whose map is keyed by question id and prefilled from
 * the worker's stored values. The other functions read that pair back. findQuestionByAnswerId is
 * the shared lookup: the file, picker, picker-multi and date getters all resolve a question
 * through it before reading a field. hasEmptyAnswer and hasMatchingChoice read answerByQuestionMap
 * to decide whether an optional question is blank and whether any selected choice meets a
 * question's conditions.
 */
package caltanex

import com.soldania.core.data.model.worker.profile.WorkerInput
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesForm
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormAnswer
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion.QuestionType
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer
import java.util.Calendar
import app.time.toCalendar

// Finds the question that owns the answer with the given id.
public fun WorkerPreferencesForm.findQuestionByAnswerId(answerId: String): WorkerPreferencesFormQuestion? {
    // find returns the first matching question in list order, so if two questions share an answer
    // id the later one is never returned. Only the field that belongs to the question's own type
    // is checked; an id on any other field is ignored.
    return this.questions.find { question ->
        when (question.type) {
            // A null answers list counts as empty, so such a RADIO or TAGS question never matches.
            QuestionType.RADIO,
            QuestionType.TAGS -> (question.answers ?: emptyList()).any { it.id == answerId }
            QuestionType.INPUT_ADDRESS -> question.address?.id == answerId
            QuestionType.SLIDER -> question.slider?.id == answerId
            QuestionType.INPUT_DATE -> question.inputDate?.id == answerId
            QuestionType.INPUT_TEXT -> question.inputText?.id == answerId
            QuestionType.INPUT_LONG_TEXT -> question.inputLongText?.id == answerId
            QuestionType.INPUT_INT -> question.inputInt?.id == answerId
            QuestionType.INPUT_FLOAT -> question.inputFloat?.id == answerId
            QuestionType.FILE -> question.file?.id == answerId
            QuestionType.PICKER -> question.picker?.id == answerId
            QuestionType.PICKER_MULTI -> question.pickerMulti?.id == answerId
        }
    }
}

/**
 * The questionId argument is matched against answer ids by findQuestionByAnswerId. The result is
 * the question's file field whatever its type, and it is null when no question owns the id.
 */
public fun WorkerPreferencesFormAnswer.getFileAnswer(questionId: String): WorkerPreferencesFormQuestion.Answer.File? {
    val question = this.form.findQuestionByAnswerId(questionId) ?: return null
    return question.file
}

/**
 * Same lookup as getFileAnswer. It returns the question's picker field, or null if no question
 * owns the id.
 */
public fun WorkerPreferencesFormAnswer.getPickerAnswer(questionId: String): WorkerPreferencesFormQuestion.Answer.Picker? {
    val question = this.form.findQuestionByAnswerId(questionId) ?: return null
    return question.picker
}

public fun WorkerPreferencesFormAnswer.getPickerMultiAnswer(questionId: String): WorkerPreferencesFormQuestion.Answer.PickerMulti? {
    val question = this.form.findQuestionByAnswerId(questionId) ?: return null
    return question.pickerMulti
}

public fun WorkerPreferencesFormQuestion.Answer.InputDate.getCalendar(
    formAnswer: WorkerPreferencesFormAnswer,
): Calendar? {
    // The date input's own id finds its question. workerValue is the fallback in three cases: no
    // question owns the id, the question is not INPUT_DATE, or the map entry yields no date.
    val question = formAnswer.form.findQuestionByAnswerId(id)
    if (question == null) return workerValue?.toCalendar()
    // The map is keyed by question id, as build fills it, not by answer id.
    val answer = formAnswer.answerByQuestionMap[question.id]
    return when (question.type) {
        QuestionType.INPUT_DATE -> answer?.asInputDate()?.toCalendar() ?: workerValue?.toCalendar()
        else -> workerValue?.toCalendar()
    }
}


public fun WorkerPreferencesFormQuestion.hasEmptyAnswer(formAnswer: WorkerPreferencesFormAnswer): Boolean {
    // Non-optional questions always give false. For optional ones, only this question's own entry
    // in the form map is checked; no entry gives false.
    if (!optional) return false
    // Only the five input kinds can be reported empty. Radio, Tags, Slider, Address, File and
    // picker entries always count as filled. Int and float answers are judged by isEmpty on their
    // value.
    return formAnswer.answerByQuestionMap[id].let { answer ->
        when (answer) {
            is WorkerPreferencesFormQuestionAnswer.InputDate -> answer.date == null
            is WorkerPreferencesFormQuestionAnswer.InputFloat -> answer.answer.value.isEmpty()
            is WorkerPreferencesFormQuestionAnswer.InputInt -> answer.answer.value.isEmpty()
            is WorkerPreferencesFormQuestionAnswer.InputLongText -> answer.text.isEmpty()
            is WorkerPreferencesFormQuestionAnswer.InputText -> answer.text.isEmpty()
            else -> false
        }
    }
}

public fun WorkerPreferencesFormQuestion.hasMatchingChoice(formAnswer: WorkerPreferencesFormAnswer): Boolean {
    // A question with no conditions always counts as matching.
    if (conditions.isEmpty()) return true
    // Choices come from every entry in the map, not from this question. A Radio entry adds its
    // single id and a Tags entry adds its whole set. An InputDate entry adds its answerId even
    // when its date is null, so a condition naming a date input is met whenever that entry exists.
    val choices = formAnswer.answerByQuestionMap.values.flatMap { answer ->
        when (answer) {
            is WorkerPreferencesFormQuestionAnswer.Radio -> setOf(answer.answer)
            is WorkerPreferencesFormQuestionAnswer.Tags -> answer.tags
            is WorkerPreferencesFormQuestionAnswer.InputDate -> setOf(answer.answerId)
            else -> emptyList()
        }
    }
    // One matching condition is enough. For example, conditions ["a2"] and a Radio entry "a2" on
    // any question give true.
    return conditions.any { it in choices }
}


// Prefills the answers from the values the worker already has.
public fun WorkerPreferencesForm.build(): WorkerPreferencesFormAnswer {
    val form = this

    // mapNotNull drops questions that get no prefill. toMap keeps the last pair if two questions
    // share an id.
    val answerByQuestionMap = form
        .questions.mapNotNull { question ->
            when (question.type) {
                QuestionType.INPUT_ADDRESS -> question
                    .address
                    ?.workerValue
                    ?.let { address -> question.id to WorkerPreferencesFormQuestionAnswer.Address(address) }
                // A slider gets an entry whenever its config is present, falling back to
                // defaultValue when the worker has no value.
                QuestionType.SLIDER -> question
                    .slider
                    ?.let { range ->
                        question.id to WorkerPreferencesFormQuestionAnswer.Slider(
                            value = range.workerValue ?: range.defaultValue,
                        )
                    }
                // A date entry is created even when workerValue is null. hasEmptyAnswer then
                // reports it empty for optional questions, and hasMatchingChoice still counts its
                // answerId.
                QuestionType.INPUT_DATE -> question
                    .inputDate
                    ?.let { date ->
                        question.id to WorkerPreferencesFormQuestionAnswer.InputDate(
                            answerId = date.id,
                            date = date.workerValue,
                        )
                    }

                QuestionType.INPUT_TEXT -> question
                    .inputText
                    ?.workerValue
                    ?.let { text -> question.id to WorkerPreferencesFormQuestionAnswer.InputText(text) }

                QuestionType.INPUT_LONG_TEXT -> question
                    .inputLongText
                    ?.workerValue
                    ?.let { text -> question.id to WorkerPreferencesFormQuestionAnswer.InputLongText(text) }

                // An entry is made only when workerValue is non-null. The unit comes from
                // workerUnitValue and may be null. INPUT_FLOAT below follows the same rule.
                QuestionType.INPUT_INT -> question
                    .inputInt
                    ?.workerValue
                    ?.let { value ->
                        question.id to WorkerPreferencesFormQuestionAnswer.InputInt(
                            answer = WorkerInput.InputInt(
                                value = value,
                                valueUnitId = question.inputInt?.workerUnitValue,
                            ),
                        )
                    }

                QuestionType.INPUT_FLOAT -> question
                    .inputFloat
                    ?.workerValue
                    ?.let { value ->
                        question.id to WorkerPreferencesFormQuestionAnswer.InputFloat(
                            answer = WorkerInput.InputFloat(
                                value = value,
                                valueUnitId = question.inputFloat?.workerUnitValue,
                            ),
                        )
                    }

                QuestionType.FILE -> question
                    .file
                    ?.workerValue
                    ?.let { value -> question.id to WorkerPreferencesFormQuestionAnswer.File(value) }

                // The first selected answer in list order wins. When none is selected, no entry is
                // made.
                QuestionType.RADIO -> question
                    .answers
                    ?.firstOrNull { it.workerSelected }
                    ?.let { answer -> question.id to WorkerPreferencesFormQuestionAnswer.Radio(answer.id) }

                // An entry is made whenever the answers list is non-null, even if its set of
                // selected ids is empty.
                QuestionType.TAGS -> question
                    .answers
                    ?.let { answers ->
                        question.id to WorkerPreferencesFormQuestionAnswer.Tags(
                            answers.filter { it.workerSelected }.map { it.id }.toSet(),
                        )
                    }

                QuestionType.PICKER -> question
                    .picker
                    ?.workerPicker
                    ?.let { value -> question.id to WorkerPreferencesFormQuestionAnswer.Picker(value) }

                // Duplicate worker values collapse through toSet.
                QuestionType.PICKER_MULTI -> question
                    .pickerMulti
                    ?.workerValues
                    ?.let { values -> question.id to WorkerPreferencesFormQuestionAnswer.PickerMulti(values.toSet()) }
            }
        }
        .toMap()

    // The form is kept next to the map so the getters above can resolve questions from answer ids.
    return WorkerPreferencesFormAnswer(
        form = form,
        answerByQuestionMap = answerByQuestionMap,
    )
}
