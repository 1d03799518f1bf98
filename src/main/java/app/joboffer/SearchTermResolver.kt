/*
 * Turns an autocomplete search result into a search term and, when the result carries a
 * JobOfferSearchQuery, a copy of that query with the term as its search. The term always comes
 * back as the second element, so callers get it even when no query is attached.
 */
package app.joboffer

import com.soldania.core.data.model.cv.experience.JobTitle
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.core.data.model.mission.job.JobOfferJobTree
import com.soldania.core.data.model.mission.job.JobOfferQuerySearchTerm
import com.soldania.core.data.model.mission.job.JobOfferSearchHistory
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import com.soldania.core.data.model.mission.job.JobSuggestion
import search.action.SearchAction
import io.reactivex.rxjava3.functions.Function

internal object SearchTermResolver :
    Function<SearchAction.SearchResult, Pair<JobOfferSearchQuery?, JobOfferQuerySearchTerm>> {
    override fun apply(t: SearchAction.SearchResult): Pair<JobOfferSearchQuery?, JobOfferQuerySearchTerm> {
        // Take the label of the picked suggestion, or the typed text when the payload is unknown
        val term = run {
            val flowData = t.autocompleteResult.payload
            // Branches are checked in order, and a payload of any other type, null included, falls
            // through to the raw query text.
            when {
                flowData is JobTitle -> flowData.title
                flowData is JobOfferSearchHistory -> flowData.value
                flowData is JobOfferJobTree -> flowData.title
                flowData is JobOfferJobDetailTree -> flowData.title
                flowData is JobSuggestion -> flowData.title
                else -> t.autocompleteResult.query
            }
        }
        // flowData is read separately from payload; a value that is not a JobOfferSearchQuery
        // gives null as the first element rather than an error.
        val flowData2 = t.autocompleteResult.flowData as? JobOfferSearchQuery
        return if (flowData2 != null)
            flowData2.copy(search = JobOfferQuerySearchTerm(term)) to JobOfferQuerySearchTerm(term)
        else
            null to JobOfferQuerySearchTerm(term)
    }
}
