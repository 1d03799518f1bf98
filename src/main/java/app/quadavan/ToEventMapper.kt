package app.quadavan

import app.quadavan.event.DraroLixClick
import io.reactivex.rxjava3.functions.Function

/**
 * An unchecked cast that throws ClassCastException for anything but DraroLixClick, so it must
 * follow ShouldPassFilter.
 */
internal class ToEventMapper: Function<Any, DraroLixClick> {
    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    override fun apply(t: Any): DraroLixClick = t as DraroLixClick

    companion object {
        val instance = ToEventMapper()
    }
}
