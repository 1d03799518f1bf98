package app.quadavan

import app.quadavan.event.JobTreeClick
import io.reactivex.rxjava3.functions.Function

/**
 * An unchecked cast that throws ClassCastException for anything but JobTreeClick, so it must
 * follow ShouldPassFilter.
 */
internal class ToEventMapper: Function<Any, JobTreeClick> {
    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    override fun apply(t: Any): JobTreeClick = t as JobTreeClick

    companion object {
        val instance = ToEventMapper()
    }
}
