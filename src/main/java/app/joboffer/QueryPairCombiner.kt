/*
 * Turns a keyword clear click plus the current search query into a pair of true and that query;
 * nothing is read from the click itself.
 */
package app.joboffer

import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import search.action.SearchAction
import io.reactivex.rxjava3.functions.BiFunction

internal object QueryPairCombiner :
    BiFunction<SearchAction.ClearKeywordClick, JobOfferSearchQuery, Pair<Boolean, JobOfferSearchQuery>> {
    override fun apply(
        t: SearchAction.ClearKeywordClick,
        u: JobOfferSearchQuery
    ): Pair<Boolean, JobOfferSearchQuery> {
        return true to u
    }
}
