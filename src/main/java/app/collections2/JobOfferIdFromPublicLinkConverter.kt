/*
 * Wraps the object id returned for a job offer's public link in the domain
 * JobOfferIdFromPublicLink, passing the id through unchanged.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferIdFromPublicLink
import com.soldania.feature.network.data.model.mission.job.JobOfferIdFromPublicLinkOutput
import format.LoggedMapper

class JobOfferIdFromPublicLinkConverter : LoggedMapper<JobOfferIdFromPublicLinkOutput, JobOfferIdFromPublicLink> {
    override fun convert(t: JobOfferIdFromPublicLinkOutput): JobOfferIdFromPublicLink = with(t) {
        JobOfferIdFromPublicLink(
            id = objectId
        )
    }
}
