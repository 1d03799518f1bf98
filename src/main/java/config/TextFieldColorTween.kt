/*
 * Gives a fixed 150 ms tween as a color animation spec, behind a function object that takes and
 * returns Any?.
 */
package config

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

internal object TextFieldColorTween : (Any?, Any?, Any?) -> Any? {

    /**
     * Each argument is cast in turn to segment, Composer and Int, and a mismatched type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return createColorSpec(
            p1 as Transition.Segment<*>,
            p2 as Composer,
            (p3 as Int),
        )
    }

    /** Спецификация перехода цвета текстового поля: tween на 150 мс. */
    fun createColorSpec(segment: Transition.Segment<*>, composer: Composer, changed: Int): FiniteAnimationSpec<Color> =
        tween(150)

}
