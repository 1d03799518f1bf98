/*
 * Copies the count from the network model into the domain JobOfferListCount, passing it as the
 * only positional argument.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferListCount
import com.soldania.feature.network.data.model.mission.job.JobOfferListCountOutput
import format.LoggedMapper

class JobOfferListCountConverter : LoggedMapper<JobOfferListCountOutput, JobOfferListCount> {
    override fun convert(t: JobOfferListCountOutput): JobOfferListCount = with(t) {
        JobOfferListCount(count)
    }
}
