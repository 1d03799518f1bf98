/*
 * Converts a network job-application detail into the core model, turning flow and status strings
 * into enum constants and handing any action to the injected converter.
 */
package app.evsavia.detail

import com.soldania.core.data.model.mission.job.detail.JobApplicationDetail
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailAction
import com.soldania.feature.network.data.model.mission.job.detail.JobApplicationDetailActionOutput
import com.soldania.feature.network.data.model.mission.job.detail.JobApplicationDetailOutput
import format.LoggedMapper

class JobApplicationDetailConverter(
    private val actionConverter: LoggedMapper<JobApplicationDetailActionOutput, JobApplicationDetailAction>
) : LoggedMapper<JobApplicationDetailOutput, JobApplicationDetail> {

    override fun convert(t: JobApplicationDetailOutput) =
        JobApplicationDetail(
            flow = JobApplicationDetail.ApplicationDetailFlow.valueOf(t.flow),
            status = JobApplicationDetail.ApplicationDetailStatus.valueOf(t.status),
            title = t.title,
            subtitle = t.subtitle,
            action = t.action?.let { actionConverter(it) }
        )
}
