/*
 * Renders the choices of a CheckboxGroupCell as a column of labeled checkboxes, one per choice,
 * each inside a SmallRow. RowCheckboxGroupCell converts the cell's choices to an ImmutableList and
 * delegates to RowCheckboxGroup. When a checkbox changes, the callback receives that choice paired
 * with a Toggle event that carries the checkbox's new state.
 */
package ui.cell.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tag.checkboxWithLabel
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEvent.Toggle
import cell.CheckboxCell
import rowcell.CheckboxGroupCell
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.ui.tokens.SpacingTokens

@Composable
internal fun RowCheckboxGroup(
    choices: ImmutableList<CheckboxCell>,
    modifier: Modifier = Modifier,
    onEvent: (CheckboxCell, RowEvent) -> Unit,
) {
    Column(modifier = modifier) {
        choices.forEach { item ->
            SmallRow {
                val itemModifier =
                    Modifier
                        .padding(horizontal = SpacingTokens.defaultContentPadding().calculateTopPadding())
                val label = item.label
                val description = item.sublabel?.toString()
                checkboxWithLabel(
                    label = label,
                    subLabel = description,
                    checked = item.isChecked == true,
                    onCheckedChange = { onEvent.invoke(item, Toggle(it)) },
                    modifier = itemModifier,
                    info = item.accessibilityInfo,
                )
            }
        }
    }
}

/**
 * A checkbox group showing each choice of the [cell] in a small row.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun RowCheckboxGroupCell(
    cell: CheckboxGroupCell,
    modifier: Modifier = Modifier,
    onEvent: (CheckboxCell, RowEvent) -> Unit,
) {
    RowCheckboxGroup(
        choices = (cell.choices as List<CheckboxCell>).toImmutableList(),
        modifier = modifier,
        onEvent = onEvent,
    )
}
