/*
 * Builds a core relevancy experience page from its network form. Each section goes through the
 * injected section mapper in list order, and the order and status strings become enum constants by
 * name. An empty section list gives an empty list.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.RelevancyStatus
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperiencePage
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperienceSection
import com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperiencePageOutput
import com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperienceSectionOutput
import format.LoggedMapper

internal class WorkerApplicationRelevancyExperiencePageConverter(
    private val sectionConverter: LoggedMapper<WorkerApplicationRelevancyExperienceSectionOutput, WorkerApplicationRelevancyExperienceSection>
) : LoggedMapper<WorkerApplicationRelevancyExperiencePageOutput, WorkerApplicationRelevancyExperiencePage> {
    override fun format(t: WorkerApplicationRelevancyExperiencePageOutput): WorkerApplicationRelevancyExperiencePage {
        // Sections are mapped first, so a section that fails stops the call before either enum
        // name is read.
        val sections = t.sections.map { sectionConverter.invoke(it) }
        // As with status on the next line, an unknown or differently cased name makes valueOf
        // throw IllegalArgumentException.
        val order = WorkerApplicationRelevancyExperiencePage.RelevancyExperienceOrder.valueOf(t.order)
        val status = RelevancyStatus.valueOf(t.status)

        return WorkerApplicationRelevancyExperiencePage(
            sections = sections,
            order = order,
            status = status
        )
    }
}
