/*
 * Draws LoaderCell items for a CellComposer by passing the item and modifier straight to Loader,
 * keeping no state of its own.
 */
package app.cell

import app.ui.composer.CellComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.LoaderCell

/**
 * [CellComposer] for [LoaderCell] items.
 */
class LoaderCellComposer : CellComposer<LoaderCell> {

    @Composable
    override fun Compose(item: LoaderCell, modifier: Modifier) {
        Loader(item, modifier)
    }
}
