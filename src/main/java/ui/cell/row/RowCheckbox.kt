package ui.cell.row

import accessibility.rowAccessibility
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
import checkbox.LabeledCheckbox
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import event.CellEvent
import tokens.SpacingTokens

/**
 * Checkbox row driven by a [CheckboxCell]; keeps its own checked state and reports toggles to [onEvent].
 */
@Composable
internal fun RowCheckbox(
    cell: CheckboxCell,
    onEvent: (CheckboxCell, CellEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // This is seeded from the cell only once. Because remember has no key, a later change in
    // cell.isChecked() does not reset it while this stays in composition.
    var checked by remember { mutableStateOf(cell.isChecked()) }

    // The local state is flipped on every change, while the event carries the value passed back by
    // the checkbox.
    RowCheckbox(
        modifier = modifier,
        label = cell.label,
        subLabel = cell.subLabel?.toString(),
        checked = checked,
        onCheckedChange = { isChecked ->
            checked = !checked
            onEvent(cell, CellEvent.Action.ToggleEvent(isChecked))
        },
        info = cell.accessibilityInfo
    )
}

@Composable
internal fun RowCheckboxSmall(
    cell: CheckboxCell,
    modifier: Modifier = Modifier,
    onEvent: (CheckboxCell, CellEvent) -> Unit
) {
    SmallRowTheme {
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
    val theme = ThemeAccessor.dimens

    // Accessibility, minimum row height and row padding; pulled 10dp to the start
    val checkboxModifier = modifier
        .rowAccessibility(info?.description)
        .defaultMinSize(minHeight = SpacingTokens.rowMinHeight())
        .padding(theme.rowPadding)
        .height(IntrinsicSize.Min)
        .offset(x = (-10).dp)

    // A click anywhere on the row asks for the opposite of checked, through the same callback the
    // checkbox itself uses.
    RowContainer(
        true,
        checkboxModifier,
        onClick = { onCheckedChange(!checked) },
        enabled = true,
        content = {
            LabeledCheckbox(label, subLabel, checked, onCheckedChange, accessibilityInfo = info)
        }
    )
}
