/*
 * Turns a network preference-form question into the core WorkerPreferencesFormQuestion model.
 * format copies the question's own fields and hands each optional answer block (choices, slider,
 * address, file, picker, multi-picker) to its injected mapper. It builds at most one typed input
 * answer by parsing input.type into an InputType, reading the matching sub-object and passing it
 * to a private convertInput helper, with units mapped through inputUnitConverter first.
 */
package app.preferences.mapper

import com.soldania.core.data.model.InputUnit
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.feature.network.data.model.worker.profile.InputDateOutput
import com.soldania.feature.network.data.model.worker.profile.InputFloatOutput
import com.soldania.feature.network.data.model.worker.profile.InputIntOutput
import com.soldania.feature.network.data.model.worker.profile.InputLongTextOutput
import com.soldania.feature.network.data.model.worker.profile.InputTextOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerAddressOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerChoiceOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerFileOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerInputUnitOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerPickerMultiOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerPickerOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerRangeOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionOutput
import format.LoggedMapper
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Each constructor mapper handles one answer kind, and format calls it only when the matching
 * block on the output is non-null, so a missing block gives a null field without a call.
 */
internal class FormQuestionConverter(
    private val answersConverter: LoggedMapper<WorkerPreferencesFormQuestionAnswerChoiceOutput, WorkerPreferencesFormQuestion.Answer.Choice>,
    private val sliderConverter: LoggedMapper<WorkerPreferencesFormQuestionAnswerRangeOutput, WorkerPreferencesFormQuestion.Answer.Range>,
    private val addressConverter: LoggedMapper<WorkerPreferencesFormQuestionAnswerAddressOutput, WorkerPreferencesFormQuestion.Answer.Address>,
    private val fileConverter: LoggedMapper<WorkerPreferencesFormQuestionAnswerFileOutput, WorkerPreferencesFormQuestion.Answer.File>,
    private val pickerConverter: LoggedMapper<WorkerPreferencesFormQuestionAnswerPickerOutput, WorkerPreferencesFormQuestion.Answer.Picker>,
    private val pickerMultiConverter: LoggedMapper<WorkerPreferencesFormQuestionAnswerPickerMultiOutput, WorkerPreferencesFormQuestion.Answer.PickerMulti>,
    private val inputUnitConverter: LoggedMapper<WorkerPreferencesFormQuestionAnswerInputUnitOutput, InputUnit>
) : LoggedMapper<WorkerPreferencesFormQuestionOutput, WorkerPreferencesFormQuestion> {

    /**
     * Builds the float input answer: min and max pass through unchanged, while workerValue becomes
     * display text for the default locale.
     */
    private fun convertInputFloat(output: InputFloatOutput, questionId: String, units: List<InputUnit>?) : WorkerPreferencesFormQuestion.Answer.InputFloat {
        // The default locale is read on every call; where the separator is a comma, a workerValue
        // of 12.5 gives "12.5" and then "12,5", and a null workerValue stays null.
        val decimalSeparator = DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator
        return WorkerPreferencesFormQuestion.Answer.InputFloat(
            questionId,
            output.placeholder,
            output.rightAccessory,
            output.min,
            output.max,
            output.workerValue?.toString()?.replace(".", decimalSeparator.toString()),
            output.workerUnitValue,
            units
        )
    }

    /**
     * Unlike convertInputFloat, the integer value uses plain toString with no locale step, so 42
     * becomes "42" and null stays null.
     */
    private fun convertInputInt(output: InputIntOutput, questionId: String, units: List<InputUnit>?) : WorkerPreferencesFormQuestion.Answer.InputInt {
        return WorkerPreferencesFormQuestion.Answer.InputInt(
            questionId,
            output.placeholder,
            output.rightAccessory,
            output.min,
            output.max,
            output.workerValue?.toString(),
            output.workerUnitValue,
            units
        )
    }

    /**
     * The date, text and long-text answers take no units, so these helpers only place the bounds,
     * placeholder and current value next to the question id.
     */
    private fun convertInputDate(output: InputDateOutput, questionId: String) : WorkerPreferencesFormQuestion.Answer.InputDate {
        return WorkerPreferencesFormQuestion.Answer.InputDate(
            questionId,
            output.placeholder,
            output.minValue,
            output.maxValue,
            output.workerValue
        )
    }

    private fun convertInputText(output: InputTextOutput, questionId: String) : WorkerPreferencesFormQuestion.Answer.InputText {
        return WorkerPreferencesFormQuestion.Answer.InputText(
            questionId,
            output.placeholder,
            output.minLength,
            output.maxLength,
            output.workerValue
        )
    }

    private fun convertInputLongText(output: InputLongTextOutput, questionId: String) : WorkerPreferencesFormQuestion.Answer.InputLongText {
        return WorkerPreferencesFormQuestion.Answer.InputLongText(
            questionId,
            output.placeholder,
            output.minLength,
            output.maxLength,
            output.workerValue
        )
    }

    /**
     * valueOf on input.type and on type throws IllegalArgumentException when the string is not
     * exactly the name of a constant, so an unknown type aborts the whole conversion instead of
     * giving a partial question.
     */
    override fun format(t: WorkerPreferencesFormQuestionOutput) : WorkerPreferencesFormQuestion {
        return with(t) {
            // answerInput is null when there is no input block or when the sub-object for the
            // declared type is missing; for example, type "INT" with inputInt null gives null even
            // if inputFloat is set. The when is used as an expression, so it must cover every
            // InputType constant, and a new constant needs a new branch here.
            val answerInput = this.input?.let { input ->
                when(WorkerPreferencesFormQuestion.Answer.InputType.valueOf(input.type)) {
                    WorkerPreferencesFormQuestion.Answer.InputType.INT -> {
                        // Units are mapped before the helper runs and stay null, not empty, when
                        // the output has none; the FLOAT branch below does the same.
                        input.inputInt?.let { convertInputInt(it, input.objectId, input.units?.map { inputUnitConverter(it) }) }
                    }
                    WorkerPreferencesFormQuestion.Answer.InputType.FLOAT -> {
                        input.inputFloat?.let { convertInputFloat(it, input.objectId, input.units?.map { inputUnitConverter(it) }) }
                    }
                    WorkerPreferencesFormQuestion.Answer.InputType.TEXT -> {
                        input.inputText?.let { convertInputText(it, input.objectId) }
                    }
                    WorkerPreferencesFormQuestion.Answer.InputType.LONG_TEXT -> {
                        input.inputLongText?.let { convertInputLongText(it, input.objectId) }
                    }
                    WorkerPreferencesFormQuestion.Answer.InputType.DATE -> {
                        input.inputDate?.let { convertInputDate(it, input.objectId) }
                    }
                }
            }

            // Arguments are positional, so they must keep the model constructor's order; a missing
            // optional flag becomes false.
            WorkerPreferencesFormQuestion(
                this.objectId,
                this.title,
                WorkerPreferencesFormQuestion.QuestionType.valueOf(this.type),
                this.answers?.map { answersConverter(it) },
                this.slider?.let { sliderConverter(it) },
                this.address?.let { addressConverter(it) },
                this.file?.let { fileConverter(it) },
                this.picker?.let { pickerConverter(it) },
                this.pickerMulti?.let { pickerMultiConverter(it) },
                // Only the slot matching the converted input's kind is filled
                answerInput as? WorkerPreferencesFormQuestion.Answer.InputDate,
                answerInput as? WorkerPreferencesFormQuestion.Answer.InputText,
                answerInput as? WorkerPreferencesFormQuestion.Answer.InputLongText,
                answerInput as? WorkerPreferencesFormQuestion.Answer.InputFloat,
                answerInput as? WorkerPreferencesFormQuestion.Answer.InputInt,
                this.parentQuestion,
                this.conditions,
                this.optional ?: false
            )
        }
    }
}
