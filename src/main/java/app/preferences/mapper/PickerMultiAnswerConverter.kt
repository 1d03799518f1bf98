/*
 * Maps a network multi-picker answer to the core PickerMulti answer, sending each selected value
 * through detailConverter.
 */
package app.preferences.mapper

import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerPickerMultiOutput
import format.LoggedMapper

internal class PickerMultiAnswerConverter(
    private val detailConverter: WorkerPreferencesFormQuestionAnswerPickerMultiDetailMapper
) : LoggedMapper<WorkerPreferencesFormQuestionAnswerPickerMultiOutput, WorkerPreferencesFormQuestion.Answer.PickerMulti> {

    override fun format(t: WorkerPreferencesFormQuestionAnswerPickerMultiOutput) =
        with(t) {
            // A null numberOfAnswers becomes Int.MAX_VALUE, and a null workerValues list stays
            // null rather than becoming an empty list, so both cases reach the model in distinct
            // forms.
            WorkerPreferencesFormQuestion.Answer.PickerMulti(
                this.objectId,
                this.ctaTitle,
                this.idPicker,
                this.numberOfAnswers ?: Int.MAX_VALUE,
                this.workerValues?.map { detailConverter(it) }
            )
        }
}
