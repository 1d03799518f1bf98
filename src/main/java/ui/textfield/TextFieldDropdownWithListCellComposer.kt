/*
 * Connects the dropdown-with-list text field to the generic CellComposer contract. The untyped
 * item is cast to ListItemModel, and each cell and event pair is passed unchanged to the
 * dispatcher.
 */
package ui.textfield

import app.ui.composer.CellComposer
import app.ui.row.RowItem
import app.uimodel.ListItemModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TextFieldDropdownWithListCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<Any> {

    @Composable
    override fun Compose(item: Any, modifier: Modifier) {
        // An item that is not a ListItemModel throws ClassCastException here.
        Compose(item as ListItemModel, modifier)
    }

    @Composable
    fun Compose(item: ListItemModel, modifier: Modifier) {

        IziTextFieldDropdownWithList(
            cell = item,
            modifier = modifier,
            onEvent = { cell, event ->
                eventListener.dispatch(cell, event)
            }
        )
    }
}
