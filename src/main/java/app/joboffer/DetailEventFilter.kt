package app.joboffer

import search.action.SearchAction
import app.functional.m_2

internal object DetailEventFilter : m_2<Any> {
    override fun test(t: Any): Boolean {
        // Passes FilterAction events, including any subtype, and drops all others.
        return t is SearchAction.FilterAction
    }
}
