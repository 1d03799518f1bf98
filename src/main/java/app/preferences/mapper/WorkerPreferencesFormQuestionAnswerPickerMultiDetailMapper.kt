/*
 * Maps one network multi-picker detail to the core WorkerPickerMulti, keeping its id and title.
 */
package app.preferences.mapper

import com.soldania.core.data.model.worker.profile.WorkerPickerMulti
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput
import format.LoggedMapper

/**
 * [ WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput ] to [ WorkerPickerMulti ].
 */
class WorkerPreferencesFormQuestionAnswerPickerMultiDetailMapper : LoggedMapper<WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput, WorkerPickerMulti> {
    /**
     * The id is read from objectId and the title is copied as is; no converter is injected.
     */
    override fun format(input: WorkerPreferencesFormQuestionAnswerPickerMultiDetailOutput): WorkerPickerMulti =
        WorkerPickerMulti(
            id = input.objectId,
            title = input.title
        )
}
