package app.joboffer

import search.action.SearchAction
import app.functional.k_2

internal object SearchEventMapper : k_2<Any, SearchAction.SearchResult> {
    override fun apply(t: Any): SearchAction.SearchResult {
        // Unchecked cast, so the input must already be a SearchResult, as SearchEventFilter tests;
        // anything else throws ClassCastException.
        return t as SearchAction.SearchResult
    }
}
