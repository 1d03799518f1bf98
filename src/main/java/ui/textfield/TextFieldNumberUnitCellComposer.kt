/*
 * Connects TextFieldNumberUnit to the generic CellComposer contract. The untyped item is cast to
 * SelectableListModel, and each cell and event pair the composable reports goes unchanged to the
 * dispatcher.
 */
package ui.textfield

import app.ui.composer.CellComposer
import app.ui.row.RowItem
import app.uimodel.SelectableListModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TextFieldNumberUnitCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<Any> {

    @Composable
    override fun Compose(item: Any, modifier: Modifier) {
        // An item that is not a SelectableListModel throws ClassCastException here.
        Compose(item as SelectableListModel, modifier)
    }

    @Composable
    fun Compose(item: SelectableListModel, modifier: Modifier) {

        TextFieldNumberUnit(
            cell = item,
            modifier = modifier,
            onEvent = { cell, event ->
                eventListener.dispatch(cell, event)
            }
        )
    }
}
