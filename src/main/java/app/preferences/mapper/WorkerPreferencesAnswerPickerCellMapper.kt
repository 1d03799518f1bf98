/*
 * Maps one picker answer cell from its network form to the app model, copying objectId into id and
 * the title unchanged. The mapper has no fields or state, so one instance can convert any number
 * of cells.
 */
package app.preferences.mapper

import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerCell
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerCellOutput
import format.LoggedMapper

/**
 * [ WorkerPreferencesAnswerPickerCellOutput ] to [ WorkerPreferencesAnswerPickerCell ].
 */
class WorkerPreferencesAnswerPickerCellMapper : LoggedMapper<WorkerPreferencesAnswerPickerCellOutput, WorkerPreferencesAnswerPickerCell> {
    override fun format(input: WorkerPreferencesAnswerPickerCellOutput): WorkerPreferencesAnswerPickerCell =
        WorkerPreferencesAnswerPickerCell(
            id = input.objectId,
            title = input.title
        )
}
