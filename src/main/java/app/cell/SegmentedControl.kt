/*
 * Draws a segmented control for a row item in two layers. The item overload reads the margin flag,
 * the selected index and the segment labels from the SegmentedControlItem, and wraps each selected
 * index in RowEvent.PageSelected. The value overload pads a Column and passes that data to
 * SegmentedControlAtom.
 */
package app.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tag.SegmentedControlAtom
import app.ui.atoms.ThemeAccessor
import app.ui.row.RowItem.RowEvent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import row.SegmentedControlItem

@Composable
fun SegmentedControl(
        cell: SegmentedControlItem,
        modifier: Modifier = Modifier,
        onEvent: (SegmentedControlItem, RowEvent) -> Unit
) {
    // Each segment entry is cast to a text-and-number pair, and each index the atom reports
    // reaches the caller together with the same cell.
    SegmentedControl(
            reducedTopPadding = cell.isSmallMargin(),
            selectedIndex = cell.getSelectedIndex(),
            segmentedTextAndContentDescription = cell.getSegmentedTextAndContentDescription()
                    .map { it as Pair<String, Int> }.toImmutableList(),
            modifier = modifier,
            onEvent = { selected ->
                onEvent(cell, RowEvent.PageSelected(selected))
            }
    )
}

@Composable
fun SegmentedControl(
        reducedTopPadding: Boolean,
        selectedIndex: Int,
        segmentedTextAndContentDescription: ImmutableList<Pair<String, Int>>,
        modifier: Modifier = Modifier,
        onEvent: (Int) -> Unit
) {
    val paddedModifier = modifier.padding(ThemeAccessor.cells.contentPadding)
    Column(
            modifier = if (reducedTopPadding) {
                // With the reduced margin this adds 16dp above and 24dp below, on top of the theme
                // content padding applied first; otherwise it adds 24dp on both sides.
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
