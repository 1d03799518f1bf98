package app.ui.compose

import androidx.compose.runtime.Composable

/**
 * Holds one shared bottom slot.
 */
object PageLayoutWithBottomComposables {
    /**
     * Emits nothing. Always the same slot object.
     */
    val bottomContentSlot: @Composable () -> Unit = {}
}
