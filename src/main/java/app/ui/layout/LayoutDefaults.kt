package app.ui.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

private val spacing = 10.dp

internal val spacedModifier = Modifier
    // Measures the content with `spacing` of extra room on each side and reports the size without it.
    .layout { measurable, constraints ->
        val left = spacing.roundToPx()
        val s = 2 * left
        // Widens by the same s that padding below removes, so content keeps the incoming width.
        // For example, 10.dp at density 2 gives left 20 and s 40.
        val placeable = measurable.measure(constraints.offset(horizontal = s))

        layout(placeable.measuredWidth - s, placeable.measuredHeight) {
            // Shifting by -left cancels the padding's start inset.
            placeable.placeRelative(-left, 0)
        }
    }
    .semantics(mergeDescendants = true) {}
    .padding(horizontal = spacing)
