package app.ui.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.ui.atoms.ThemeAccessor
import deleteicon.closeIcon

/**
 * Holds content slots that are built once and shared by every caller.
 */
object PageLayoutComposables {
    /**
     * Emits nothing. Always the same slot object.
     */
    val emptyLayoutSlot: @Composable () -> Unit = {}

    /**
     * Draws the close icon in a color taken from the theme.
     */
    val footerSlot: @Composable () -> Unit = {
        Icon(closeIcon, null, tint = ThemeAccessor.colors.neutral.strong)
    }
}
