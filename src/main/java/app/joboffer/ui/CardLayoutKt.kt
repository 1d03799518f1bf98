package app.joboffer.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.atoms.ThemeAccessor
import uikit.modifier.CellHost

/**
 * Material 2 Surface wrapper. `enabled` is not read. Whether the Surface itself is
 * enabled and clickable follows `selected`, so a card can be enabled yet ignore clicks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun CardLayout(
    pair: Pair<*, *>?,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClick: () -> Unit = {},
    color: Color = MaterialTheme.colors.surface,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource? = null,
    elevation: Dp = 4.dp,
    cornerRadius: Dp = 8.dp,
    bodyLayout: @Composable () -> Unit,
) {
    // Padding comes after fillMaxWidth, so it insets the drawn surface and acts as an outer margin
    // around the full-width card.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(ThemeAccessor.cells.contentPadding)
            .then(CellHost.withCell(Modifier, pair, null)),
        // Only a selected card reacts to clicks; otherwise it is disabled with a no-op handler.
        onClick = if (selected) onClick else { {} },
        enabled = selected,
        shape = RoundedCornerShape(cornerRadius),
        color = color,
        elevation = elevation,
        interactionSource = interactionSource,
        content = bodyLayout,
    )
}

/**
 * Same contract as CardLayout but on a Material 3 Card. bodyLayout runs in a ColumnScope, so its
 * children stack vertically. Only defaultElevation is set, so the other elevation states keep the
 * CardDefaults values.
 */
@Composable
fun CardLayout3(
    pair: Pair<*, *>?,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClick: () -> Unit = {},
    color: Color = MaterialTheme.colors.surface,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource? = null,
    elevation: Dp = 4.dp,
    cornerRadius: Dp = 8.dp,
    bodyLayout: @Composable ColumnScope.() -> Unit,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(ThemeAccessor.cells.contentPadding)
            .then(CellHost.withCell(Modifier, pair, null)),
        // Only a selected card reacts to clicks; otherwise it is disabled with a no-op handler.
        onClick = if (selected) onClick else { {} },
        enabled = selected,
        colors = CardDefaults.cardColors(containerColor = color),
        shape = RoundedCornerShape(cornerRadius),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        interactionSource = interactionSource,
        content = bodyLayout,
    )
}
