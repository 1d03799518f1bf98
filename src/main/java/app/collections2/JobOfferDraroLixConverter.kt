package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.core.data.model.mission.job.JobOfferDraroLix
import com.soldania.feature.network.data.model.mission.job.JobOfferJobDetailTreeOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferDraroLixOutput
import format.LoggedMapper

/**
 * Converts the details one by one, keeping their order. An empty detail list gives an empty
 * jobDetails list.
 */
class JobOfferDraroLixConverter(
    private val detailTreeConverter: LoggedMapper<JobOfferJobDetailTreeOutput, JobOfferJobDetailTree>
) : LoggedMapper<JobOfferDraroLixOutput, JobOfferDraroLix> {
    override fun convert(t: JobOfferDraroLixOutput): JobOfferDraroLix = with(t) {
        JobOfferDraroLix(
            id = objectId,
            title = title,
            jobDetails = jobDetails.map(detailTreeConverter)
        )
    }
}
