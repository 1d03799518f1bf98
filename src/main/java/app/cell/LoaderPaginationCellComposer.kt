/*
 * Routes items to LoaderPagination after casting them to LoaderPaginationCell; any other item type
 * makes the cast throw ClassCastException.
 */
package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.LoaderPaginationCell

class LoaderPaginationCellComposer : CellComposer<Any> {
    @Composable
    override fun Compose(item: Any, modifier: Modifier) = ComposeCell(item as LoaderPaginationCell, modifier)

    /**
     * Typed entry point that callers can use directly without the cast.
     */
    @Composable
    fun ComposeCell(item: LoaderPaginationCell,
                    modifier: Modifier) { LoaderPagination(item, modifier) }
}
