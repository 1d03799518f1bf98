/*
 * Plugs icon rows into the cell-composer contract by drawing each one as a success indicator.
 */
package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.IconItem

class SuccessIndicatorCellComposer : CellComposer<IconItem> {
    @Composable
    override fun Compose(item: IconItem, modifier: Modifier) {
        SuccessIndicator(item, modifier)
    }
}
