/*
 * Casts an event to SearchResult, which throws for other types unless SearchEventFilter ran first.
 */
package app.joboffer

import search.action.SearchAction
import io.reactivex.rxjava3.functions.Function

internal object SearchEventMapper : Function<Any, SearchAction.SearchResult> {
    override fun apply(t: Any): SearchAction.SearchResult {
        return t as SearchAction.SearchResult
    }
}
