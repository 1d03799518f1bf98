/*
 * Builds the domain application page from its three sections (applied, closed and to be
 * completed), each converted by the same injected section converter.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferListApplicationPage
import com.soldania.core.data.model.mission.job.JobOfferListPage
import com.soldania.feature.network.data.model.mission.job.JobOfferListApplicationPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferListPageOutput
import format.LoggedMapper

class JobOfferListApplicationPageConverter(
    private val sectionConverter: LoggedMapper<JobOfferListPageOutput, JobOfferListPage>
) : LoggedMapper<JobOfferListApplicationPageOutput, JobOfferListApplicationPage> {
    /**
     * All three sections share one converter, so any change to the list page mapping affects all
     * of them alike.
     */
    override fun convert(t: JobOfferListApplicationPageOutput): JobOfferListApplicationPage = with(t) {
        JobOfferListApplicationPage(
            applied = applied.let(sectionConverter),
            closed = closed.let(sectionConverter),
            toBeCompleted = toBeCompleted.let(sectionConverter)
        )
    }
}
