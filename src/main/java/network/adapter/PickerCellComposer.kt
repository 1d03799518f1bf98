/*
 * Each click on a rendered picker cell is forwarded, with its cell model, to the dispatcher given
 * at construction and tagged as a click event.
 */
package network.adapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.RowItem
import app.ui.composer.CellComposer
import app.melnoza.PickerCellWrapper
import obdera.CellModel

/**
 * Composes picker items through AnswerPickerCell and reports their clicks to the shared dispatcher.
 */
class PickerCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<PickerCellWrapper> {
    @Composable
    override fun Compose(item: PickerCellWrapper, modifier: Modifier) {
        AnswerPickerCell(
            cell = item,
            modifier = modifier,
            onClick = { onCellClicked(it) },
        )
    }

    /**
     * The dispatcher receives the CellModel passed to onClick, not the wrapper being composed.
     */
    private fun onCellClicked(cell: CellModel) {
        eventListener.dispatch(cell, RowItem.RowEvent.ClickEvent)
    }

}
