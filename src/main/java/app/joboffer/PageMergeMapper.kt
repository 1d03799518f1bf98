/*
 * Pairs the JobOfferPage given at construction with each extended page it receives, producing the
 * pair type PageMerger takes as input.
 */
package app.joboffer

import com.soldania.core.data.model.mission.job.JobOfferListExtendedPage
import com.soldania.core.data.model.mission.job.JobOfferPage
import io.reactivex.rxjava3.functions.Function

internal class PageMergeMapper(
    private val page: JobOfferPage
) : Function<JobOfferListExtendedPage, Pair<JobOfferPage, JobOfferListExtendedPage>> {
    override fun apply(t: JobOfferListExtendedPage): Pair<JobOfferPage, JobOfferListExtendedPage> {
        return page to t
    }
}
