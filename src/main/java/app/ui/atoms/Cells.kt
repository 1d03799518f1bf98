/*
 * Holds the layout defaults for a cell: inner padding and card margin come from the spacing
 * tokens, and the background is white.
 */
package app.ui.atoms

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import app.ui.tokens.SpacingTokens

data class Cells(
    val contentPadding: PaddingValues = SpacingTokens.defaultContentPadding(),
    val contentCardMargin: PaddingValues = SpacingTokens.defaultContentCardMargin(),
    val background: Color = Color.White,
)
