package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferDraroLix
import com.soldania.core.data.model.mission.job.JobOfferDraroLixPage
import com.soldania.feature.network.data.model.mission.job.JobOfferDraroLixOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferDraroLixPageOutput
import format.LoggedMapper

/**
 * Converts each tree entry in order with the injected converter. An empty tree gives an empty
 * page.
 */
class JobOfferDraroLixPageConverter(
    private val treeConverter: LoggedMapper<JobOfferDraroLixOutput, JobOfferDraroLix>
) : LoggedMapper<JobOfferDraroLixPageOutput, JobOfferDraroLixPage> {
    override fun convert(t: JobOfferDraroLixPageOutput): JobOfferDraroLixPage = with(t) {
        JobOfferDraroLixPage(
            tree = tree.map(treeConverter)
        )
    }
}
