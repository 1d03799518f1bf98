/*
 * Converts a picker section from its network form. objectId becomes id, sectionTitle is copied,
 * and every cell of sectionContent goes through the injected cell converter in order. Its type
 * matches the section converter that the page mapper in this package takes.
 */
package app.preferences.mapper

import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerCell
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerSection
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerCellOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerSectionOutput
import format.LoggedMapper

/**
 * [ WorkerPreferencesAnswerPickerSectionOutput ] to [ WorkerPreferencesAnswerPickerSection ].
 */
class WorkerPreferencesAnswerPickerSectionMapper(
    private val cellConverter: LoggedMapper<WorkerPreferencesAnswerPickerCellOutput, WorkerPreferencesAnswerPickerCell>
) : LoggedMapper<WorkerPreferencesAnswerPickerSectionOutput, WorkerPreferencesAnswerPickerSection> {
    /**
     * map builds a new list, so empty content gives a section with no cells, and an exception from
     * the cell converter leaves format without a result.
     */
    override fun format(input: WorkerPreferencesAnswerPickerSectionOutput): WorkerPreferencesAnswerPickerSection =
        WorkerPreferencesAnswerPickerSection(
            id = input.objectId,
            sectionTitle = input.sectionTitle,
            sectionContent = input.sectionContent.map(cellConverter)
        )
}
