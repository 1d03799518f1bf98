/*
 * Converts a network job-application detail page into the core model, keeping its title and
 * converting each section through the injected section converter.
 */
package app.evsavia.detail

import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailPage
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailSection
import com.soldania.feature.network.data.model.mission.job.detail.JobApplicationDetailPageOutput
import com.soldania.feature.network.data.model.mission.job.detail.JobApplicationDetailSectionOutput
import format.LoggedMapper

class JobApplicationDetailPageConverter(
    private val sectionDetailConverter: LoggedMapper<JobApplicationDetailSectionOutput, JobApplicationDetailSection>
) : LoggedMapper<JobApplicationDetailPageOutput, JobApplicationDetailPage> {

    override fun convert(t: JobApplicationDetailPageOutput): JobApplicationDetailPage = JobApplicationDetailPage(
        title = t.title,
        sections = t.sections
            .map { model -> sectionDetailConverter(model) }
    )
}
