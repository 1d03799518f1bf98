/*
 * Predicate that passes only SearchAction.SuggestionClick events out of a mixed event stream.
 */
package app.joboffer

import search.action.SearchAction
import io.reactivex.rxjava3.functions.Predicate

internal object ResultEventFilter : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return t is SearchAction.SuggestionClick
    }
}
