package app.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat3.ChatCategoryItemWrapper
import app.ui.composer.CellComposer
import row.RowCellContract

/**
 * A um adaptador de [CellComposer] que se dedica al módulo de [ChatCategoryItemCell].
 * Permite que interactue con el despachador de eventos [RowCellContract.RowEventDispatcher].
 */
class ChatCategoryItemComposer(
    private val eventListener: RowCellContract.RowEventDispatcher
) : CellComposer<ChatCategoryItemWrapper> {

    @Composable
    override fun Compose(item: ChatCategoryItemWrapper, modifier: Modifier) {
        // Clicks are dispatched as ClickEvent with the CellModel the cell reports back, not with
        // item.
        ChatCategoryItemCell(
            cell = item,
            modifier = modifier,
            onClick = { cell -> eventListener.dispatch(cell, RowCellContract.RowEvent.ClickEvent) }
        )
    }
}
