/*
 * Supplies a fixed 150 ms tween as a color animation spec, wrapped in an untyped three-argument
 * function object.
 */
package config

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

internal object TextFieldAltColorTween : (Any?, Any?, Any?) -> Any? {

    /**
     * Casts the arguments to a transition segment, a Composer and an Int before delegating, so an
     * argument of another type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return createAltColorSpec(
            p1 as Transition.Segment<*>,
            p2 as Composer,
            (p3 as Int),
        )
    }

    /** Спецификация перехода цвета текстового поля: tween на 150 мс. */
    fun createAltColorSpec(segment: Transition.Segment<*>, composer: Composer, changed: Int): FiniteAnimationSpec<Color> =
        tween(150)

}
