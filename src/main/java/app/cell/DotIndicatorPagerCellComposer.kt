/*
 * Adapts the untyped cell-composer contract to DotIndicatorPagerCell by casting the cell and
 * passing the drawing to renderCell.
 */
package app.cell

import app.ui.composer.CellComposer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.DotIndicatorPagerCell

/** Composer Compose de [DotIndicatorPagerCell]. */
class DotIndicatorPagerCellComposer : CellComposer<Any> {

    @Composable
    override fun Compose(cell: Any, modifier: Modifier) {
        // Any other cell type makes this cast throw ClassCastException.
        renderItem(cell as DotIndicatorPagerCell, modifier)
    }

    @Composable
    fun renderItem(item: DotIndicatorPagerCell, modifier: Modifier) {
        renderCell(item, modifier)
    }
}
