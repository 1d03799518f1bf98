/*
 * Converts a network filter page into the domain page by running each filter through the injected
 * filter converter, keeping their order.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferFilterPage
import com.soldania.feature.network.data.model.mission.job.JobOfferFilterOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferFilterPageOutput
import format.LoggedMapper

class JobOfferFilterPageConverter(
    private val filterConverter: LoggedMapper<JobOfferFilterOutput, JobOfferFilter>
) : LoggedMapper<JobOfferFilterPageOutput, JobOfferFilterPage> {
    /**
     * If any single filter fails to convert, for example because its type name is unknown, the
     * whole page conversion fails.
     */
    override fun convert(t: JobOfferFilterPageOutput): JobOfferFilterPage = with(t) {
        JobOfferFilterPage(
            filters.map(filterConverter)
        )
    }
}
