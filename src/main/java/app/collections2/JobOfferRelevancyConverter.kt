/*
 * Copies a relevancy output field by field into the domain relevancy, with no nested conversion
 * and no null handling of its own.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferRelevancy
import com.soldania.feature.network.data.model.mission.job.JobOfferRelevancyOutput
import format.LoggedMapper

/**
 * Converter for [JobOfferRelevancyOutput] to [JobOfferRelevancy].
 */
class JobOfferRelevancyConverter :
    LoggedMapper<JobOfferRelevancyOutput, JobOfferRelevancy> {
    override fun format(t: JobOfferRelevancyOutput): JobOfferRelevancy {
        // The values are passed positionally, so the argument order must match the
        // JobOfferRelevancy constructor.
        return JobOfferRelevancy(
            t.actionToPerform,
            t.totalAction,
            t.title,
            t.subtitle
        )
    }
}
