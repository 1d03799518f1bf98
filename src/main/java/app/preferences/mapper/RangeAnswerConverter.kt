/*
 * Maps a network range answer to the core Range answer with its bounds, step, values and end
 * titles.
 */
package app.preferences.mapper

import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerRangeOutput
import format.LoggedMapper

internal class RangeAnswerConverter : LoggedMapper<WorkerPreferencesFormQuestionAnswerRangeOutput, WorkerPreferencesFormQuestion.Answer.Range> {

    override fun format(t: WorkerPreferencesFormQuestionAnswerRangeOutput) =
        with(t) {
            // min and max are converted with toFloat, so a min of 5 becomes 5.0f, while step,
            // workerValue and defaultValue pass through unchanged; a null minTitle or maxTitle
            // becomes an empty string.
            WorkerPreferencesFormQuestion.Answer.Range(
                this.objectId,
                this.title,
                this.min.toFloat(),
                this.max.toFloat(),
                this.step,
                this.workerValue,
                this.defaultValue,
                this.minTitle ?: "",
                this.maxTitle ?: ""
            )
        }
}
