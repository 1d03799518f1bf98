/*
 * Draws rating bar cells in Compose by casting each generic cell to RatingBarItem and sending the
 * item events from ratingBar to the shared dispatcher.
 */
package app.ratingbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RatingBarItem
import app.ui.row.RowItem

class RatingBarCellRenderer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<Any> {

    @Composable
    override fun Compose(
        cell: Any,
        modifier: Modifier
    ) {
        // A cell that is not a RatingBarItem throws ClassCastException here.
        val ratingBar = cell as RatingBarItem
        composeRatingBar(ratingBar, modifier)
    }

    @Composable
    fun composeRatingBar(
        cell: RatingBarItem,
        modifier: Modifier
    ) {
        ratingBar(cell, modifier) { item, event ->
            eventListener.dispatch(item, event)
        }
    }
}
