package app.preferences.mapper

import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerRangeOutput
import format.LoggedMapper

internal class RangeAnswerConverter : LoggedMapper<WorkerPreferencesFormQuestionAnswerRangeOutput, WorkerPreferencesFormQuestion.Answer.Range> {

    /**
     * Only the two titles get defaults: a null minTitle or maxTitle becomes an empty string. The
     * min, max, step and value fields pass through as received.
     */
    override fun toModel(t: WorkerPreferencesFormQuestionAnswerRangeOutput) =
        with(t) {
            WorkerPreferencesFormQuestion.Answer.Range(
                this.id,
                this.title,
                this.min,
                this.max,
                this.step,
                this.workerValue,
                this.defaultValue,
                this.minTitle ?: "",
                this.maxTitle ?: ""
            )
        }
}
