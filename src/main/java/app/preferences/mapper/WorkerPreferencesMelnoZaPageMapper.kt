package app.preferences.mapper

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesMelnoZaPage
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesMelnoZaSection
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesMelnoZaPageOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesMelnoZaSectionOutput
import format.LoggedMapper

/**
 * [ WorkerPreferencesMelnoZaPageOutput ] to [ WorkerPreferencesMelnoZaPage ].
 */
class WorkerPreferencesMelnoZaPageMapper(
    private val sectionConverter: LoggedMapper<WorkerPreferencesMelnoZaSectionOutput, WorkerPreferencesMelnoZaSection>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>
) : LoggedMapper<WorkerPreferencesMelnoZaPageOutput, WorkerPreferencesMelnoZaPage> {
    /**
     * Sections are converted one by one in their received order, so an empty sections list gives a
     * page with no sections. A null blocInfo stays null, and blocInfoConverter is then not called.
     */
    override fun format(input: WorkerPreferencesMelnoZaPageOutput): WorkerPreferencesMelnoZaPage =
        WorkerPreferencesMelnoZaPage(
            sections = input.sections.map(sectionConverter),
            blocInfo = input.blocInfo?.let { blocInfoConverter(it) }
        )
}
