package app.joboffer.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uikit.modifier.cellModifier

/**
 * The cards' surface: a card with [elevation], described by [contentDescription] (a composed
 * string resource and its arguments, as an accessibility info's cell holds it). Only a [clickable]
 * card takes taps, with [interactionSource] showing its pressed state.
 */
@Composable
fun BaseCard(
    modifier: Modifier = Modifier,
    contentDescription: Pair<*, *>? = null,
    onClick: () -> Unit = {},
    clickable: Boolean = false,
    interactionSource: MutableInteractionSource? = null,
    elevation: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    val cardModifier = modifier.cellModifier(contentDescription)
    val cardElevation = CardDefaults.cardElevation(defaultElevation = elevation)
    if (clickable) {
        Card(onClick, cardModifier, interactionSource = interactionSource, elevation = cardElevation, content = content)
    } else {
        Card(cardModifier, elevation = cardElevation, content = content)
    }
}
