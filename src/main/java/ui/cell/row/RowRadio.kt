/*
 * Draws a radio-button row for a RadioCell. RowRadioCell reads the cell's label, sublabel, checked
 * flag and accessibility info and passes them to RowRadioContent. RowRadioContent draws a
 * clickable surface that wraps a labelled radio. Both the surface and the radio call the selection
 * callback with true. RowRadioCell turns that call into a Toggle event only when it differs from
 * the cell's stored state. RowRadioSmall places the same row inside SmallRow with the small-row
 * minimum height.
 */
package ui.cell.row

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tag.radioWithLabel
import app.ui.atoms.ThemeAccessor
import app.ui.compose.SurfaceClickable
import cell.RadioCell
import app.ui.row.RowItem
import app.ui.tokens.SpacingTokens
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import uikit.modifier.CellHost

@Composable
fun RowRadioContent(
    label: CharSequence,
    subLabel: String?,
    checked: Boolean,
    onSelectedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    info: RowBasicAccessibilityInfo? = null
) {
    // The accessibility cell info goes to CellHost first. The chain then sets a minimum height
    // from the spacing tokens and sizes the height to the content's intrinsic minimum. It adds the
    // theme's cell padding and shifts the whole row 10dp to the left.
    val mod = CellHost.withCell(modifier, info?.cell, null)
        .defaultMinSize(minHeight = SpacingTokens.rowMinHeight())
        .height(IntrinsicSize.Min)
        .padding(ThemeAccessor.cells.contentPadding)
        .offset(x = (-10).dp)
    // The row and the radio both request the selected state, so a tap anywhere on
    // the row selects the same way.
    SurfaceClickable(
        modifier = mod,
        onClick = { onSelectedChange(true) },
        enabled = true,
        content = {
            radioWithLabel(
                label = label,
                subLabel = subLabel,
                checked = checked,
                onClick = { onSelectedChange(true) },
                info = info
            )
        }
    )
}

@Composable
fun RowRadioCell(
    cell: RadioCell,
    onEvent: (RadioCell, RowItem.RowEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val label = cell.label.toString()
    val subLabel = cell.sublabel?.toString()
    // A null isChecked counts as unchecked for display.
    val checked = cell.isChecked == true
    val info = cell.accessibilityInfo

    RowRadioContent(
        label = label,
        subLabel = subLabel,
        checked = checked,
        onSelectedChange = { isChecked ->
            // Only report a toggle when the state actually changes
            if (isChecked != cell.isChecked) {
                // Every click passes true, so a Toggle(true) goes out when cell.isChecked is false
                // or null. Tapping a row that is already checked sends no event.
                onEvent(cell, RowItem.RowEvent.Toggle(isToggled = isChecked))
            }
        },
        modifier = modifier,
        info = info,
    )
}

@Composable
fun RowRadioSmall(
    cell: RadioCell,
    modifier: Modifier = Modifier,
    onEvent: (RadioCell, RowItem.RowEvent) -> Unit
) {
    SmallRow {
        val mod = modifier
            .heightIn(min = SpacingTokens.smallRowMinHeight())

        RowRadioCell(
            cell = cell,
            modifier = mod,
            onEvent = onEvent
        )
    }
}
