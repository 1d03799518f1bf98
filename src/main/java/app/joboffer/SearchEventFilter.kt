package app.joboffer

import search.action.SearchAction
import app.functional.m_2

internal object SearchEventFilter : m_2<Any> {
    override fun test(t: Any): Boolean {
        // Passes only SearchResult events and drops every other action type.
        return t is SearchAction.SearchResult
    }
}
