/*
 * Maps a network relevancy result to core enum values by name.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferDetailRelevancy
import com.soldania.core.data.model.mission.job.RelevancyStatus
import com.soldania.feature.network.data.model.mission.job.JobOfferDetailRelevancyOutput
import format.LoggedMapper

internal class JobOfferDetailRelevancyConverter : LoggedMapper<JobOfferDetailRelevancyOutput, JobOfferDetailRelevancy> {
    override fun format(t: JobOfferDetailRelevancyOutput): JobOfferDetailRelevancy =
        JobOfferDetailRelevancy(
            flow = JobOfferDetailRelevancy.Flow.valueOf(t.flow),
            status = RelevancyStatus.valueOf(t.status)
        )
}
