/*
 * Maps a network job tree node to the domain node and converts each nested job detail through the
 * injected detail converter, keeping list order.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.core.data.model.mission.job.JobOfferJobTree
import com.soldania.feature.network.data.model.mission.job.JobOfferJobDetailTreeOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferJobTreeOutput
import format.LoggedMapper

class JobOfferJobTreeConverter(
    private val detailTreeConverter: LoggedMapper<JobOfferJobDetailTreeOutput, JobOfferJobDetailTree>
) : LoggedMapper<JobOfferJobTreeOutput, JobOfferJobTree> {
    /**
     * There is only one level of nesting, because the detail nodes carry just an id and a title.
     */
    override fun convert(t: JobOfferJobTreeOutput): JobOfferJobTree = with(t) {
        JobOfferJobTree(
            id = objectId,
            title = title,
            jobDetails = jobDetails.map(detailTreeConverter)
        )
    }
}
