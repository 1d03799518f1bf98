/*
 * Adapts date cells to CellComposer by passing the item and modifier unchanged to renderDateCell.
 * It holds no state and sends no events.
 */
package app.chat.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cell.DateCell
import app.ui.composer.CellComposer

class ChatDateCellComposer : CellComposer<DateCell> {

    @Composable
    override fun Compose(
        item: DateCell,
        modifier: Modifier,
    ) {
        renderDateCell(
            cell = item,
            modifier = modifier,
        )
    }
}
