/*
 * Appends an extended page's sections to an existing JobOfferPage and marks the extended list as
 * fetched, keeping the page's save-search status.
 */
package app.joboffer

import com.soldania.core.data.model.mission.job.JobOfferListExtendedPage
import com.soldania.core.data.model.mission.job.JobOfferPage
import io.reactivex.rxjava3.functions.Function

internal object PageMerger : Function<Pair<JobOfferPage, JobOfferListExtendedPage>, JobOfferPage> {
    override fun apply(t: Pair<JobOfferPage, JobOfferListExtendedPage>): JobOfferPage {
        val page = t.first
        val extendedPage = t.second
        val join = page.sections + extendedPage.sections
        // The base count is taken from the page's sections before the join, so 4 base items and 3
        // extended items give counts of 4 and 3.
        val basecount = page.sections.flatMap { it.content }
        val basecount1 = basecount.size
        return page.copy(
            sections = join,
            baseSectionContentCount = basecount1,
            extendedSectionContentCount = extendedPage.sections.flatMap { it.content }.size,
            hasFetchedExtendedList = true,
            saveSearchButtonStatus = page.saveSearchButtonStatus
        )
    }
}
