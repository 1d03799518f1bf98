/*
 * Draws a switch row as a full-width Row with 16dp horizontal and 8dp vertical padding. A weighted
 * Column holds the label and optional sublabel, and the Switch sits at the end, sending a Toggle
 * event with the new state.
 */
package ui.cell.row

import app.ui.composer.CellComposer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.row.RowItem
import rowcell.RowCell

class RowSwitchCell(private val eventListener: RowItem.RowEventDispatcher) :
    CellComposer<Any> {

    @Composable
    override fun Compose(item: Any, modifier: Modifier) {
        // The cast throws ClassCastException for any item that is not a RowCell.
        composeSwitchCell(item as RowCell, modifier = modifier)
    }

    /** The row's label and sublabel beside its switch; toggling the switch dispatches its new state. */
    @Composable
    fun composeSwitchCell(item: RowCell, modifier: Modifier) {
        Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A weight of 1 lets the texts take all the width left over after the switch.
            Column(Modifier.weight(1f)) {
                Text(item.label.toString())
                item.sublabel?.let { Text(it.toString()) }
            }
            // A null isChecked shows as off. The switch reads its state only from the item, so it
            // flips on screen only once the item is updated with the new value.
            Switch(checked = item.isChecked == true, onCheckedChange = { status ->
                eventListener.dispatch(item, RowItem.RowEvent.Toggle(status))
            })
        }
    }
}
