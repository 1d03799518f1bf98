/*
 * Converts a network experience section into the core section and passes each entry through the
 * injected item mapper. Its input and output types match the section mapper that the page
 * converter takes, which gives a chain from page to section to item.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperience
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperienceSection
import com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperienceOutput
import com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperienceSectionOutput
import format.LoggedMapper

internal class WorkerApplicationRelevancyExperienceSectionConverter(
    private val itemConverter: LoggedMapper<WorkerApplicationRelevancyExperienceOutput, WorkerApplicationRelevancyExperience>
) : LoggedMapper<WorkerApplicationRelevancyExperienceSectionOutput, WorkerApplicationRelevancyExperienceSection> {
    override fun format(t: WorkerApplicationRelevancyExperienceSectionOutput): WorkerApplicationRelevancyExperienceSection =
        WorkerApplicationRelevancyExperienceSection(
            id = t.objectId,
            sectionContent = t.sectionContent.map { itemConverter.invoke(it) },
            sectionTitle = t.sectionTitle
        )
}
