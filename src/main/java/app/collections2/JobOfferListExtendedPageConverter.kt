/*
 * Turns an extended page output into its domain page by converting each section through the
 * injected section mapper; the page carries nothing but that section list.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferListExtendedPage
import com.soldania.core.data.model.mission.job.JobOfferListPageSection
import com.soldania.feature.network.data.model.mission.job.JobOfferListExtendedPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferListPageSectionOutput
import format.LoggedMapper

/**
 * Converter for [JobOfferListExtendedPageOutput] to [JobOfferListExtendedPage].
 */
class JobOfferListExtendedPageConverter(private val sectionConverter: LoggedMapper<JobOfferListPageSectionOutput, JobOfferListPageSection>) : LoggedMapper<JobOfferListExtendedPageOutput, JobOfferListExtendedPage> {
    override fun format(t: JobOfferListExtendedPageOutput): JobOfferListExtendedPage {
        // Sections keep their order and count, so an empty list gives a page with no sections, and
        // an exception from any section's conversion ends the whole call.
        return JobOfferListExtendedPage(t.sections.map(sectionConverter))
    }
}
