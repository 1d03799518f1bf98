package app.ui.palette

import androidx.compose.ui.graphics.Color
import palette.Blue

/**
 * Colours that cells take by their role rather than by name.
 */
object ColorPalette {
    /** A call to action's colour: the palette's action blue. */
    fun ctaColor(): Color = Blue
}
