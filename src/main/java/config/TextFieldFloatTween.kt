/*
 * Returns a fixed 150 ms tween as a Float animation spec, behind an untyped three-argument
 * function object.
 */
package config

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer

internal object TextFieldFloatTween : (Any?, Any?, Any?) -> Any? {

    /**
     * Casts each argument to segment, Composer and Int before delegating, and a wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return createFloatSpec(
            p1 as Transition.Segment<*>,
            p2 as Composer,
            (p3 as Int),
        )
    }

    /** Спецификация перехода числового значения текстового поля: tween на 150 мс. */
    fun createFloatSpec(segment: Transition.Segment<*>, composer: Composer, changed: Int): FiniteAnimationSpec<Float> =
        tween(150)

}
