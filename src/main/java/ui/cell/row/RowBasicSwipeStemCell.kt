/*
 * Draws a swipe row inside a cell composer and passes each action the row reports, with its model
 * and event, to the injected dispatcher.
 */
package ui.cell.row

import app.ui.composer.CellComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.RowItem
import swipe.SwipeStemCell

class RowBasicSwipeStemCell(private val eventListener: RowItem.RowEventDispatcher) :
    CellComposer<Any> {

    @Composable
    override fun Compose(item: Any, modifier: Modifier) {
        // The composer accepts Any, so an item that is not a SwipeStemCell fails this cast.
        composeSwipeStemCell(item as SwipeStemCell, modifier = modifier)
    }

    @Composable
    fun composeSwipeStemCell(item: SwipeStemCell, modifier: Modifier) {
        RowSwipeStemCell(rowCell = item, modifier = modifier, actionHandler = { model, event ->
            eventListener.dispatch(model, event)
        })
    }
}
