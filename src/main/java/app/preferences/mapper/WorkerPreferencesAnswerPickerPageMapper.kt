/*
 * Builds a picker page from its network form with two injected converters. Each entry of
 * input.sections goes through the section converter in list order, and blocInfo goes through the
 * bloc-info converter. An empty sections list gives a page with no sections, and a null blocInfo
 * stays null without reaching its converter.
 */
package app.preferences.mapper

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerPage
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerSection
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerPageOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerSectionOutput
import format.LoggedMapper

/**
 * [ WorkerPreferencesAnswerPickerPageOutput ] to [ WorkerPreferencesAnswerPickerPage ].
 */
class WorkerPreferencesAnswerPickerPageMapper(
    private val sectionConverter: LoggedMapper<WorkerPreferencesAnswerPickerSectionOutput, WorkerPreferencesAnswerPickerSection>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>
) : LoggedMapper<WorkerPreferencesAnswerPickerPageOutput, WorkerPreferencesAnswerPickerPage> {
    /**
     * sectionConverter is passed to map directly, which compiles only because LoggedMapper can be
     * called as a one-argument function.
     */
    override fun format(input: WorkerPreferencesAnswerPickerPageOutput): WorkerPreferencesAnswerPickerPage =
        WorkerPreferencesAnswerPickerPage(
            sections = input.sections.map(sectionConverter),
            blocInfo = input.blocInfo?.let { blocInfoConverter(it) }
        )
}
