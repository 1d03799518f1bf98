/*
 * Defines the closed set of actions a search screen can dispatch, so a when over SearchAction must
 * cover every case. Actions without a payload are data objects, and those that carry values are
 * data classes. Filter actions are grouped under FilterAction so a handler can match them in one
 * branch.
 */
package search.action

import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferQuerySearchTerm
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import com.soldania.core.data.model.mission.job.JobOfferSuggestion
import com.soldania.feature.autocomplete.AutocompleteResult

sealed interface SearchAction {

    data object SearchClick : SearchAction

    data object ClearKeywordClick : SearchAction

    data class SuggestionClick(val suggestion: JobOfferSuggestion) : SearchAction

    /**
     * clearQuery defaults to false, so it is set only by callers that pass true explicitly.
     */
    data class SearchResult(
        val autocompleteResult: AutocompleteResult,
        val clearQuery: Boolean = false
    ) : SearchAction

    data object LoadExtendedList : SearchAction

    data object FetchExtendedList : SearchAction

    sealed interface FilterAction : SearchAction {

        data class ChipClick(val filterType: JobOfferFilter.JobOfferFilterType) : FilterAction

        data object IconClick : FilterAction

        data object TooltipClick : FilterAction
    }

    /**
     * The fully qualified type is needed because inside SearchAction the simple name FabStatus
     * resolves to this nested class itself.
     */
    data class FabStatus(val status: com.soldania.core.data.model.FabStatus) : SearchAction

    data class JobOfferScrollHighestId(val id: String) : SearchAction

    data object JobOfferFabClick : SearchAction

    data class JobOfferClick(val jobOffer: JobOffer) : SearchAction

    data object Refresh : SearchAction

    data object RetryLoadClick : SearchAction

    data object RegisterCurrentPosition : SearchAction

    data class ScreenDisplayStateChange(val displayed: Boolean) : SearchAction

    /**
     * Both fields default to null, so QueryRefresh() carries neither a search term nor a query.
     */
    data class QueryRefresh(
        val search: JobOfferQuerySearchTerm? = null,
        val query: JobOfferSearchQuery? = null,
    ) : SearchAction

    data object JobOfferSuggestionCardView : SearchAction

    data object HelpClick : SearchAction

    data object HasInterest : SearchAction
}
