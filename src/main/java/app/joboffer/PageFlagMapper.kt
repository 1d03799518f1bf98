package app.joboffer

import com.soldania.core.data.model.mission.job.JobOfferPage
import app.functional.k_2

/**
 * Emits whether the extended list was already fetched for this page.
 */
internal object PageFlagMapper : k_2<JobOfferPage, Boolean> {
    override fun apply(t: JobOfferPage): Boolean {
        return t.hasFetchedExtendedList
    }
}
