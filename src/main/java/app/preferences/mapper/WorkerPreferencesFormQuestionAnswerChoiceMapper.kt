/*
 * Copies a network choice answer field by field into the core Choice answer and needs no other
 * mapper.
 */
package app.preferences.mapper

import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerChoiceOutput
import format.LoggedMapper

/**
 * [ WorkerPreferencesFormQuestionAnswerChoiceOutput ] to [ WorkerPreferencesFormQuestion.Answer.Choice ].
 */
class WorkerPreferencesFormQuestionAnswerChoiceMapper : LoggedMapper<WorkerPreferencesFormQuestionAnswerChoiceOutput, WorkerPreferencesFormQuestion.Answer.Choice> {
    /**
     * The id comes from objectId. workerSelected is passed through unchanged, so the selection
     * state from the network is kept.
     */
    override fun format(input: WorkerPreferencesFormQuestionAnswerChoiceOutput): WorkerPreferencesFormQuestion.Answer.Choice =
        WorkerPreferencesFormQuestion.Answer.Choice(
            id = input.objectId,
            title = input.title,
            workerSelected = input.workerSelected
        )
}
