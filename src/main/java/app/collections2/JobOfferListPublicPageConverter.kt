/*
 * Produces the public job offer list page by mapping each public section output, in order, through
 * the injected section mapper.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferListPublicPage
import com.soldania.core.data.model.mission.job.JobOfferListPublicPageSection
import com.soldania.feature.network.data.model.mission.job.JobOfferListPublicPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferListPublicPageSectionOutput
import format.LoggedMapper

/**
 * Converter for [JobOfferListPublicPageOutput] to [JobOfferListPublicPage].
 */
class JobOfferListPublicPageConverter(private val jobOfferPublicSectionConverter: LoggedMapper<JobOfferListPublicPageSectionOutput, JobOfferListPublicPageSection>) :
    LoggedMapper<JobOfferListPublicPageOutput, JobOfferListPublicPage> {
    override fun format(t: JobOfferListPublicPageOutput): JobOfferListPublicPage {
        // The page is only its section list; unlike JobOfferListPageConverter, there are no
        // filters, bottom bloc or button status to carry over.
        return JobOfferListPublicPage(t.sections.map(jobOfferPublicSectionConverter))
    }
}
