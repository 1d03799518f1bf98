package app.quadavan

import app.quadavan.event.DraroLixClick

/**
 * An unchecked cast that throws ClassCastException for anything but DraroLixClick, so it must
 * follow ShouldPassFilter.
 */
internal class ToEventMapper: zr.k_2<Any, DraroLixClick> {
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
