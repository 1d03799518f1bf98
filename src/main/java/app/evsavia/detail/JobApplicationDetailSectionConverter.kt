/*
 * Converts a network section output into the domain section and maps each content entry through
 * the injected detail mapper. That mapper is typed only as a LoggedMapper, so any implementation
 * can be passed. If it throws for one entry, map propagates the exception and no section is
 * produced.
 */
package app.evsavia.detail

import com.soldania.core.data.model.mission.job.detail.JobApplicationDetail
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailSection
import com.soldania.feature.network.data.model.mission.job.detail.JobApplicationDetailOutput
import com.soldania.feature.network.data.model.mission.job.detail.JobApplicationDetailSectionOutput
import format.LoggedMapper

class JobApplicationDetailSectionConverter(
    private val detailConverter: LoggedMapper<JobApplicationDetailOutput, JobApplicationDetail>
) : LoggedMapper<JobApplicationDetailSectionOutput, JobApplicationDetailSection> {

    /**
     * Content entries are mapped in order by detailConverter. Section title and subtitle are
     * copied through unchanged.
     */
    override fun convert(t: JobApplicationDetailSectionOutput): JobApplicationDetailSection =
        JobApplicationDetailSection(
            sectionContent = t.sectionContent.map { detailConverter(it) },
            sectionTitle = t.sectionTitle,
            sectionSubtitle = t.sectionSubtitle
        )
}
