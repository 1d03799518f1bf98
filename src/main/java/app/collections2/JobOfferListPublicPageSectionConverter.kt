/*
 * Converts one public page section into its domain form: the title is copied, and each offer in
 * the content is converted by the injected job offer mapper, the same mapper type the non-public
 * sections use.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferListPublicPageSection
import com.soldania.feature.network.data.model.mission.job.JobOfferListPublicPageSectionOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferOutput
import format.LoggedMapper

/**
 * Converter for [JobOfferListPublicPageSectionOutput] to [JobOfferListPublicPageSection].
 */
class JobOfferListPublicPageSectionConverter(private val jobOfferConverter: LoggedMapper<JobOfferOutput, JobOffer>) :
    LoggedMapper<JobOfferListPublicPageSectionOutput, JobOfferListPublicPageSection> {
    override fun format(t: JobOfferListPublicPageSectionOutput): JobOfferListPublicPageSection {
        // No id or pagination flag is carried here, unlike JobOfferListPageSection, and offers
        // keep their input order.
        return JobOfferListPublicPageSection(
            t.sectionTitle,
            t.sectionContent.map(jobOfferConverter)
        )
    }
}
