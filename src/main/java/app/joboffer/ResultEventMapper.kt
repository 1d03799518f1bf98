/*
 * Casts an event to SuggestionClick, throwing ClassCastException for other types, so
 * ResultEventFilter must come first.
 */
package app.joboffer

import search.action.SearchAction
import io.reactivex.rxjava3.functions.Function

internal object ResultEventMapper : Function<Any, SearchAction.SuggestionClick> {
    override fun apply(t: Any): SearchAction.SuggestionClick {
        return t as SearchAction.SuggestionClick
    }
}
