package app.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tag.SegmentedControlAtom
import app.ui.atoms.ThemeAccessor
import app.ui.row.RowItem.RowEvent
import app.ui.row.SegmentedCell
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun SegmentedControl(
        cell: SegmentedCell,
        modifier: Modifier = Modifier,
        onEvent: (SegmentedCell, RowEvent) -> Unit
) {
    // Each themeName pair supplies one segment's text and content description; a chosen index is
    // wrapped as PageSelectedEvent for this cell.
    SegmentedControl(
            reducedTopPadding = cell.hasReducedTopPadding(),
            selectedIndex = cell.selectedIndex(),
            segmentedTextAndContentDescription = cell.themeName().toImmutableList(),
            modifier = modifier,
            onEvent = { selected ->
                onEvent(cell, RowEvent.PageSelectedEvent(selected))
            }
    )
}

@Composable
fun SegmentedControl(
        reducedTopPadding: Boolean,
        selectedIndex: Int,
        segmentedTextAndContentDescription: ImmutableList<Pair<String, String>>,
        modifier: Modifier = Modifier,
        onEvent: (Int) -> Unit
) {
    val paddedModifier = modifier.padding(ThemeAccessor.dimensions.cellPadding)
    // Vertical padding stacks on top of cellPadding: reduced mode gives 16dp above instead of
    // 24dp, while the bottom stays 24dp either way.
    Column(
            modifier = if (reducedTopPadding) {
                paddedModifier.then(Modifier.padding(top = 16.dp, bottom = 24.dp))
            } else {
                paddedModifier.then(Modifier.padding(vertical = 24.dp))
            },
    ) {
        SegmentedControlAtom(
                segmentedTextAndContentDescription,
                selectedIndex,
                onEvent
        )
    }
}
