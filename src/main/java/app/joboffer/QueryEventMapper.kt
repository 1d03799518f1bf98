package app.joboffer

import search.action.SearchAction
import app.functional.k_2

internal object QueryEventMapper : k_2<Any, SearchAction.ClearKeywordClick> {
    override fun apply(t: Any): SearchAction.ClearKeywordClick {
        // Unchecked cast, so the input must already be a ClearKeywordClick, as QueryEventFilter2
        // tests; anything else throws ClassCastException.
        return t as SearchAction.ClearKeywordClick
    }
}
