/*
 * Maps a network job detail tree node to the domain node, carrying over only its id and title.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.feature.network.data.model.mission.job.JobOfferJobDetailTreeOutput
import format.LoggedMapper

class JobOfferJobDetailTreeConverter : LoggedMapper<JobOfferJobDetailTreeOutput, JobOfferJobDetailTree> {
    override fun convert(t: JobOfferJobDetailTreeOutput): JobOfferJobDetailTree = with(t) {
        JobOfferJobDetailTree(
            id = objectId,
            title = title,
        )
    }
}
