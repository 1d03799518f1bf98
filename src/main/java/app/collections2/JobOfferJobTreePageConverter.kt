/*
 * Converts the API's job-category tree page into the app's page model, passing each tree entry
 * through the injected tree converter. The page keeps the entries in the list's order.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferJobTree
import com.soldania.core.data.model.mission.job.JobOfferJobTreePage
import com.soldania.feature.network.data.model.mission.job.JobOfferJobTreeOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferDraroLixPageOutput
import format.LoggedMapper

class JobOfferJobTreePageConverter(
    private val treeConverter: LoggedMapper<JobOfferJobTreeOutput, JobOfferJobTree>
) : LoggedMapper<JobOfferDraroLixPageOutput, JobOfferJobTreePage> {
    /**
     * Only the tree list is carried over, so an empty list gives an empty page.
     */
    override fun convert(t: JobOfferDraroLixPageOutput): JobOfferJobTreePage = with(t) {
        JobOfferJobTreePage(
            tree = tree.map(treeConverter)
        )
    }
}
