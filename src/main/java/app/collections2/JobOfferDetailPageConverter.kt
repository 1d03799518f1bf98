/*
 * Wraps a converted job offer detail in a core detail page. Its single field comes from the
 * injected detail mapper, so whatever that mapper returns or throws for the offer passes straight
 * through here.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferDetail
import com.soldania.core.data.model.mission.job.JobOfferDetailPage
import com.soldania.feature.network.data.model.mission.job.JobOfferDetailOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferDetailPageOutput
import format.LoggedMapper

internal class JobOfferDetailPageConverter(
    private val jobOfferConverter: LoggedMapper<JobOfferDetailOutput, JobOfferDetail>,
) : LoggedMapper<JobOfferDetailPageOutput, JobOfferDetailPage> {
    override fun format(t: JobOfferDetailPageOutput): JobOfferDetailPage =
        JobOfferDetailPage(
            jobOfferDetail = jobOfferConverter.invoke(t.jobOffer),
        )
}
