package ui.cell.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cells.CheckboxCell
import cells.CheckboxGroupCell
import events.CellEvents.RowEvent
import events.CellEvents.RowEvent.ToggleEvent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import tokens.SpacingTokens

@Composable
internal fun RowCheckboxGroup(
    choices: ImmutableList<CheckboxCell>,
    modifier: Modifier = Modifier,
    onEvent: (CheckboxCell, RowEvent) -> Unit,
) {
    Column(modifier = modifier) {
        // Each choice gets its own small row; an empty list leaves the column empty.
        choices.forEach { item ->
            SmallRow {
                val itemModifier =
                    Modifier
                        .padding(horizontal = SpacingTokens.vertical())
                val label = item.label
                // The sublabel becomes the checkbox's content description, and stays null when a
                // choice has none.
                val description = item.sublabel?.toString()
                CheckboxContent(
                    label = label,
                    contentDescription = description,
                    selected = item.isChecked,
                    onCheckedChange = { onEvent.invoke(item, ToggleEvent(it)) },
                    modifier = itemModifier,
                    accessibilityInfo = item.accessibilityInfo,
                )
            }
        }
    }
}

/**
 * A checkbox group showing each choice of the [cell] in a small row.
 */
@Composable
internal fun RowCheckboxGroupCell(
    cell: CheckboxGroupCell,
    modifier: Modifier = Modifier,
    onEvent: (CheckboxCell, RowEvent) -> Unit,
) {
    RowCheckboxGroup(
        choices = cell.choices.toImmutableList(),
        modifier = modifier,
        onEvent = onEvent,
    )
}
