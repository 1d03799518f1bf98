/*
 * Casts an event to ClearKeywordClick, throwing ClassCastException for other types, so
 * QueryEventFilter2 must come first.
 */
package app.joboffer

import search.action.SearchAction
import io.reactivex.rxjava3.functions.Function

internal object QueryEventMapper : Function<Any, SearchAction.ClearKeywordClick> {
    override fun apply(t: Any): SearchAction.ClearKeywordClick {
        return t as SearchAction.ClearKeywordClick
    }
}
