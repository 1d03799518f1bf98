package app.ui.tokens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing values shared by the Compose cells.
 */
object SpacingTokens {
    val zero: Dp = 0.dp
    val small: Dp = 8.dp
    val medium: Dp = 16.dp

    fun defaultContentPadding(): PaddingValues = PaddingValues(horizontal = medium, vertical = 12.dp)

    fun defaultContentCardMargin(): PaddingValues = PaddingValues(horizontal = medium, vertical = small)

    fun rowMinHeight(): Dp = 56.dp

    fun smallRowMinHeight(): Dp = 40.dp
}
