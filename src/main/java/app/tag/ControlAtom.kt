/*
 * Two stateless composables draw a selection control beside a label and an optional sub-label in a
 * full-width row. The caller owns the checked state: each control only reports taps through its
 * callback, so what is shown changes only when the caller recomposes with a new value. The
 * optional accessibility info is split so its control part goes to the row's CellHost.withCell
 * call and its label parts to the matching text atoms.
 */
package app.tag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import uikit.modifier.CellHost

@Composable
fun checkboxWithLabel(
    label: CharSequence,
    subLabel: String?,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    info: RowBasicAccessibilityInfo? = null
){
    // fillMaxWidth is chained after the wrapped caller modifier; with info null, every cell
    // argument passed to withCell is null.
    Row(
        modifier = CellHost.withCell(modifier, info?.control, null)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            LabelAtom(
                text = label,
                modifier = CellHost.withCell(Modifier, null, info?.label)
            )
            // A null subLabel leaves the column holding only the label, so no 2.dp gap is added.
            if(subLabel != null)
                SublabelAtom(
                    text = subLabel,
                    modifier = CellHost.withCell(Modifier, null, info?.subLabel)
                )
        }
    }
}

@Composable
fun radioWithLabel(
    label: CharSequence,
    subLabel: String?,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    info: RowBasicAccessibilityInfo? = null
){
    // Unlike the checkbox row, this row puts a 4.dp gap between the radio button and the text
    // column.
    Row(
        modifier = CellHost.withCell(modifier, info?.control, null)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onClick carries no new value, so deciding which option becomes selected is left to the
        // caller.
        RadioButton(
            selected = checked,
            onClick = onClick
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            LabelAtom(
                text = label,
                modifier = CellHost.withCell(Modifier, null, info?.label)
            )
            if(subLabel != null)
                SublabelAtom(
                    text = subLabel,
                    modifier = CellHost.withCell(Modifier, null, info?.subLabel)
                )
        }
    }
}
