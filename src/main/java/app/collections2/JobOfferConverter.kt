/*
 * Builds a domain JobOffer from its network output: plain fields are copied straight across, and
 * the nested relevancy and tag objects are handed to the two injected mappers.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferRelevancy
import com.soldania.feature.network.data.model.mission.job.JobOfferOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferRelevancyOutput
import com.soldania.core.data.model.ds.DSTag
import com.soldania.feature.network.data.model.ds.DSTagOutput
import format.LoggedMapper

/**
 * Converter for [JobOfferOutput] to [JobOffer].
 */
class JobOfferConverter(
    private val relevancyConverter: LoggedMapper<JobOfferRelevancyOutput, JobOfferRelevancy>,
    private val dsTagConverter: LoggedMapper<DSTagOutput, DSTag>
) :
    LoggedMapper<JobOfferOutput, JobOffer> {
    override fun format(t: JobOfferOutput): JobOffer {
        // Arguments are positional, so their order must follow the JobOffer constructor. A null
        // status, relevancy or tag list stays null and is not replaced by a default or an empty
        // list. For an enum, a status string that does not exactly name a Status constant makes
        // valueOf throw IllegalArgumentException.
        return JobOffer(
            t.objectId,
            t.parentMissionId,
            t.title,
            t.location,
            t.distance,
            t.missionType,
            t.requiredExperience,
            t.salary,
            t.salaryUnit,
            t.status?.let { JobOffer.Status.valueOf(it) },
            t.relevancy?.let { relevancyConverter(it) },
            t.tags?.map(dsTagConverter)
        )
    }
}
