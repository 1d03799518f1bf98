package ui.cell.row

import app.ui.composer.CellComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.RowItem
import swipe.SwipeObdeRa

class RowBasicSwipeObdeRa(private val eventListener: RowItem.RowEventDispatcher) :
    CellComposer<Any> {

    @Composable
    override fun Compose(item: Any, modifier: Modifier) {
        composeSwipeObdeRa(item as SwipeObdeRa, modifier = modifier)
    }

    @Composable
    fun composeSwipeObdeRa(item: SwipeObdeRa, modifier: Modifier) {
        // Model and event from the swipe cell are forwarded unchanged, so each swipe action
        // reaches the dispatcher as reported.
        RowSwipeObdeRa(rowCell = item, modifier = modifier, actionHandler = { model, event ->
            eventListener.dispatch(model, event)
        })
    }
}
