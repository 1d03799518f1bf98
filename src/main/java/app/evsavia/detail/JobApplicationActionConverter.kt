/*
 * Converts a network job-application action into the core model, copying param as is.
 */
package app.evsavia.detail

import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailAction
import com.soldania.feature.network.data.model.mission.job.detail.JobApplicationDetailActionOutput
import format.LoggedMapper

class JobApplicationActionConverter : LoggedMapper<JobApplicationDetailActionOutput, JobApplicationDetailAction> {

    override fun convert(t: JobApplicationDetailActionOutput) = JobApplicationDetailAction(
        type = JobApplicationDetailAction.Action.valueOf(t.type),
        param = t.param
    )
}
