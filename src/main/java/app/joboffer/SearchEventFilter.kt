/*
 * Predicate that lets only SearchAction.SearchResult events through an RxJava filter.
 */
package app.joboffer

import search.action.SearchAction
import io.reactivex.rxjava3.functions.Predicate

internal object SearchEventFilter : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return t is SearchAction.SearchResult
    }
}
