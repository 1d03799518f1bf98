/*
 * Passes only CellLoaderBinding events, which the presenter counts toward a screen refresh.
 */
package app.ui.jobapplication

import app.jalvevex.events.CellLoaderBinding
import io.reactivex.rxjava3.functions.Predicate

object IsAppEventFilter : Predicate<Any> {
    override fun test(it: Any) = (it is CellLoaderBinding)
}
