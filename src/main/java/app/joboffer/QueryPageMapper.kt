/*
 * Pairs each received list page with the search query held by this mapper, so later steps see both
 * the page and that query.
 */
package app.joboffer

import com.soldania.core.data.model.mission.job.JobOfferListPage
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import io.reactivex.rxjava3.functions.Function

internal class QueryPageMapper(
    private val query: JobOfferSearchQuery
) : Function<JobOfferListPage, Pair<JobOfferListPage, JobOfferSearchQuery>> {
    override fun apply(t: JobOfferListPage): Pair<JobOfferListPage, JobOfferSearchQuery> {
        return t to query
    }
}
