package app.joboffer

import search.action.SearchAction
import app.functional.m_2

internal object QueryEventFilter2 : m_2<Any> {
    override fun test(t: Any): Boolean {
        // Passes only ClearKeywordClick events and drops every other action type.
        return t is SearchAction.ClearKeywordClick
    }
}
