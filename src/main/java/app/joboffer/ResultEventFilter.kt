package app.joboffer

import search.action.SearchAction
import app.functional.m_2

internal object ResultEventFilter : m_2<Any> {
    override fun test(t: Any): Boolean {
        // Passes only SuggestionClick events and drops every other action type.
        return t is SearchAction.SuggestionClick
    }
}
