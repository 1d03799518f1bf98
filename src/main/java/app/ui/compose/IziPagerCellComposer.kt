/*
 * Renders a pager cell through IziPager and forwards each of its cell events to the row event
 * dispatcher passed in at construction.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.IziPagerCell as CellItem
import app.ui.row.RowItem as InteractiveCell

class IziPagerCellComposer(
    private val eventListener: InteractiveCell.RowEventDispatcher
) : CellComposer<CellItem> {
    @Composable
    override fun Compose(item: CellItem, modifier: Modifier) {
        IziPager(
            cell = item,
            modifier = modifier
        ) { cell, event -> eventListener.dispatch(cell, event) }
    }
}
