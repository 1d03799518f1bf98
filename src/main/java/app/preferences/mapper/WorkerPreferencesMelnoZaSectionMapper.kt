package app.preferences.mapper

import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesMelnoZaCell
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesMelnoZaSection
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesMelnoZaCellOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesMelnoZaSectionOutput
import format.LoggedMapper

/**
 * [ WorkerPreferencesMelnoZaSectionOutput ] to [ WorkerPreferencesMelnoZaSection ].
 */
class WorkerPreferencesMelnoZaSectionMapper(
    private val cellConverter: LoggedMapper<WorkerPreferencesMelnoZaCellOutput, WorkerPreferencesMelnoZaCell>
) : LoggedMapper<WorkerPreferencesMelnoZaSectionOutput, WorkerPreferencesMelnoZaSection> {
    /**
     * Each cell in sectionContent goes through cellConverter, keeping its order and any
     * duplicates. id and sectionTitle are copied unchanged. The cell list is always mapped, so it
     * is never null.
     */
    override fun format(input: WorkerPreferencesMelnoZaSectionOutput): WorkerPreferencesMelnoZaSection =
        WorkerPreferencesMelnoZaSection(
            id = input.objectId,
            sectionTitle = input.sectionTitle,
            sectionContent = input.sectionContent.map(cellConverter)
        )
}
