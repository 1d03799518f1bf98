/*
 * Pairs the RatingBarItem class with a renderer that forwards rating events to the given
 * dispatcher.
 */
package app.ratingbar

import app.ui.row.RatingBarItem
import app.ui.row.RowItem

object RatingBarCellFactory {
    fun create(eventListener: RowItem.RowEventDispatcher): Pair<*, *> {
        return RatingBarItem::class to RatingBarCellRenderer(eventListener)
    }
}
