/*
 * Turns a network job offer detail into the core JobOfferDetail. The nested offer goes to one
 * injected mapper and the optional CV relevancy to another, while the text fields are copied
 * unchanged. Both mappers come from the constructor, so the class keeps no state of its own and
 * each result depends only on its input.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferDetail
import com.soldania.core.data.model.mission.job.JobOfferDetailRelevancy
import com.soldania.feature.network.data.model.mission.job.JobOfferDetailOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferDetailRelevancyOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferOutput
import format.LoggedMapper

internal class JobOfferDetailConverter(
    private val jobOfferConverter: LoggedMapper<JobOfferOutput, JobOffer>,
    private val relevancyDetailConverter: LoggedMapper<JobOfferDetailRelevancyOutput, JobOfferDetailRelevancy>
) : LoggedMapper<JobOfferDetailOutput, JobOfferDetail> {
    override fun format(t: JobOfferDetailOutput): JobOfferDetail =
        JobOfferDetail(
            jobOffer = jobOfferConverter.invoke(t.jobOffer),
            publicLink = t.publicLink,
            introduction = t.introduction,
            about = t.about,
            prerequisites = t.prerequisites,
            requiredCertificates = t.requiredCertificates,
            bonuses = t.bonuses,
            legalInfos = t.legalInfos,
            closureMessage = t.closureMessage,
            cvRelevancy = t.cvRelevancy?.let { relevancyDetailConverter.invoke(it) }
        )
}
