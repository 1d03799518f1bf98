/*
 * Converts one section of a job offer list page: it keeps the section's id, title and pagination
 * flag, and runs every offer in its content through the injected job offer mapper.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferListPageSection
import com.soldania.feature.network.data.model.mission.job.JobOfferListPageSectionOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferOutput
import format.LoggedMapper

/**
 * Converter for [JobOfferListPageSectionOutput] to [JobOfferListPageSection].
 */
class JobOfferListPageSectionConverter(private val jobOfferConverter: LoggedMapper<JobOfferOutput, JobOffer>) :
    LoggedMapper<JobOfferListPageSectionOutput, JobOfferListPageSection> {
    override fun format(t: JobOfferListPageSectionOutput): JobOfferListPageSection {
        // Positional arguments follow the JobOfferListPageSection constructor order, offers keep
        // their input order, and an empty content list gives an empty section.
        return JobOfferListPageSection(
            t.objectId,
            t.sectionTitle,
            t.sectionContent.map(jobOfferConverter),
            t.canBePaginated
        )
    }
}
