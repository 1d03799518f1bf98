/*
 * Adapts CellComposer to address cells: Compose casts the untyped item and renders it through
 * ProfileFormAddressCell, forwarding each cell click to the dispatcher as a ClickEvent.
 */
package app.model2

import app.ui.composer.CellComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.address2.AddressCellWrapper
import app.ui.row.RowItem

class AddressCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<Any> {

    @Composable
    override fun Compose(item: Any, modifier: Modifier) {
        // Throws ClassCastException for any other item type.
        renderAddress(item as AddressCellWrapper, modifier)
    }

    @Composable
    fun renderAddress(item: AddressCellWrapper, modifier: Modifier) {
        ProfileFormAddressCell.renderCell(item, modifier) { cellModel ->
            eventListener.dispatch(cellModel, RowItem.RowEvent.ClickEvent)
        }
    }
}
