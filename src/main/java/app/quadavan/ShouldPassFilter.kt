package app.quadavan

import app.quadavan.event.JobTreeClick
import io.reactivex.rxjava3.functions.Predicate

/**
 * A stateless predicate with a shared instance. Passing only JobTreeClick keeps the later cast in
 * ToEventMapper from failing.
 */
internal class ShouldPassFilter : Predicate<Any> {
    /**
     * Evaluates this predicate on the given argument.
     *
     * @param it the input argument
     * @return `true` if the input argument matches the predicate,
     * otherwise `false`
     */
    override fun test(it: Any): Boolean = it is JobTreeClick

    companion object {
        val instance = ShouldPassFilter()
    }
}
