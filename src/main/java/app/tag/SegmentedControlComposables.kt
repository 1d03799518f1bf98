package app.tag

import androidx.compose.runtime.Composable

/**
 * Holds the shared content slot of the segmented control.
 */
object SegmentedControlComposables {
    /**
     * Draws nothing. Always the same slot object.
     */
    val content: @Composable () -> Unit = {}
}
