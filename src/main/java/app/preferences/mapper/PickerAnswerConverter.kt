/*
 * Maps a network picker answer to the core Picker answer, copying its id, placeholder and picker
 * id unchanged.
 */
package app.preferences.mapper

import com.soldania.core.data.model.worker.profile.WorkerPicker
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerPickerOutput
import format.LoggedMapper

internal class PickerAnswerConverter : LoggedMapper<WorkerPreferencesFormQuestionAnswerPickerOutput, WorkerPreferencesFormQuestion.Answer.Picker> {

    override fun format(t: WorkerPreferencesFormQuestionAnswerPickerOutput) =
        with(t) {
            // The worker's current choice is built only when workerValueId and workerValueTitle
            // are both non-null; if either is missing, the selection is null rather than half
            // filled.
            WorkerPreferencesFormQuestion.Answer.Picker(
                this.objectId,
                this.placeholder,
                this.idPicker,
                workerValueId?.let { id -> workerValueTitle?.let { title -> WorkerPicker(id, title) } }
            )
        }
}
