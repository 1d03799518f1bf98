package ui.cell.row

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.atoms.ThemeAccessor
import cell.CheckboxCell
import app.tag.checkboxWithLabel
import app.ui.compose.SurfaceClickable
import app.ui.row.RowItem.RowEvent
import uikit.modifier.CellHost
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import app.ui.tokens.SpacingTokens

/**
 * Checkbox row driven by a [CheckboxCell]; keeps its own checked state and reports toggles to [onEvent].
 */
@Composable
internal fun RowCheckbox(
    cell: CheckboxCell,
    onEvent: (CheckboxCell, RowEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // This is seeded from the cell. Because remember is keyed on cell.isChecked, a later change in
    // it resets the local state while this stays in composition.
    var checked by remember(cell.isChecked) { mutableStateOf(cell.isChecked == true) }

    // The local state is flipped on every change, while the event carries the value passed back by
    // the checkbox.
    RowCheckbox(
        modifier = modifier,
        label = cell.label,
        subLabel = cell.sublabel?.toString(),
        checked = checked,
        onCheckedChange = { isChecked ->
            checked = !checked
            onEvent(cell, RowEvent.Toggle(isChecked))
        },
        info = cell.accessibilityInfo
    )
}

@Composable
internal fun RowCheckboxSmall(
    cell: CheckboxCell,
    modifier: Modifier = Modifier,
    onEvent: (CheckboxCell, RowEvent) -> Unit
) {
    SmallRow {
        // The minimum height set here means the rowMinHeight defaultMinSize inside RowCheckbox has
        // no effect, since it applies only when no minimum is already set.
        RowCheckbox(cell, onEvent, modifier.heightIn(min = SpacingTokens.smallRowMinHeight()))
    }
}

@Composable
internal fun RowCheckbox(
    label: CharSequence,
    subLabel: String?,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    info: RowBasicAccessibilityInfo? = null
) {
    // Accessibility, minimum row height and row padding; pulled 10dp to the start
    val checkboxModifier = CellHost.withCell(modifier, info?.cell, null)
        .defaultMinSize(minHeight = SpacingTokens.rowMinHeight())
        .padding(ThemeAccessor.cells.contentPadding)
        .height(IntrinsicSize.Min)
        .offset(x = (-10).dp)

    // A click anywhere on the row asks for the opposite of checked, through the same callback the
    // checkbox itself uses.
    SurfaceClickable(
        modifier = checkboxModifier,
        onClick = { onCheckedChange(!checked) },
        enabled = true,
        content = {
            checkboxWithLabel(label, subLabel, checked, onCheckedChange, info = info)
        }
    )
}
