package app.joboffer

import search.action.SearchAction
import app.functional.k_2

internal object ResultEventMapper : k_2<Any, SearchAction.SuggestionClick> {
    override fun apply(t: Any): SearchAction.SuggestionClick {
        // Unchecked cast, so the input must already be a SuggestionClick, as ResultEventFilter
        // tests; anything else throws ClassCastException.
        return t as SearchAction.SuggestionClick
    }
}
