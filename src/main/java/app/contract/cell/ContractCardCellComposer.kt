package app.contract.cell

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import com.soldania.uikit.model.cell.card.ContractCardCell

/**
 * Draws a contract card (ContractCardCell): its title, subtitle and tag, and the number of
 * pending items when it has a badge; a tap reaches [eventListener] as a click on the card.
 */
class ContractCardCellComposer(private val eventListener: RowItem.RowEventDispatcher) : CellComposer<Any> {
    @Composable
    override fun Compose(item: Any, modifier: Modifier) {
        val cell = item as ContractCardCell
        Column(
            modifier
                .fillMaxWidth()
                .clickable(enabled = cell.isEnabled) { eventListener.dispatch(cell, RowItem.RowEvent.Click) }
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(cell.description.toString(), style = MaterialTheme.typography.titleMedium)
            if (cell.subtitle.isNotEmpty()) Text(cell.subtitle.toString(), style = MaterialTheme.typography.bodyMedium)
            cell.hint?.takeIf { it.isNotEmpty() }?.let { Text(it.toString(), style = MaterialTheme.typography.labelMedium) }
            cell.badgeCount?.takeIf { cell.hasBadge() }?.let { Text(it.toString(), style = MaterialTheme.typography.labelSmall) }
        }
    }
}

/** Draws the divider rows a section puts between its cells (DividerStemCell). */
class DividerCellComposer : CellComposer<Any> {
    @Composable
    override fun Compose(item: Any, modifier: Modifier) {
        HorizontalDivider(modifier.padding(horizontal = 16.dp))
    }
}
