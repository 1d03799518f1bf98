package app.preferences.mapper

import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesMelnoZaCell
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesMelnoZaCellOutput
import format.LoggedMapper

/**
 * [ WorkerPreferencesMelnoZaCellOutput ] to [ WorkerPreferencesMelnoZaCell ].
 */
class WorkerPreferencesMelnoZaCellMapper : LoggedMapper<WorkerPreferencesMelnoZaCellOutput, WorkerPreferencesMelnoZaCell> {
    /**
     * Copies id and title unchanged. No nested converter is needed because neither field changes
     * type.
     */
    override fun format(input: WorkerPreferencesMelnoZaCellOutput): WorkerPreferencesMelnoZaCell =
        WorkerPreferencesMelnoZaCell(
            id = input.objectId,
            title = input.title
        )
}
