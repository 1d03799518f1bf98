package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.composer.CellComposer
import app.ui.row.LoaderPaginationCell

class LoaderPaginationCellComposer : CellComposer {
    /**
     * The unchecked cast throws ClassCastException for any item that isn't a LoaderPaginationCell.
     */
    @Composable
    override fun compose(item: Any, modifier: Modifier) = ComposeCell(item as LoaderPaginationCell, modifier)

    @Composable
    fun ComposeCell(item: LoaderPaginationCell,
                    modifier: Modifier) { showLoader(item, modifier) }
}
