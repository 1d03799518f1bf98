package stemlist

import app.ui.row.RowItem

/** A row of a stem list, as its listeners receive it. */
interface ListItem : RowItem {

    /** Receives the taps on a stem list's rows. */
    interface ListItemListener : RowItem.RowEventDispatcher {
        fun onItemClick(item: ListItem)

        override fun onClick(item: RowItem) = onItemClick(item as? ListItem ?: Row(item))
    }

    /** Another row under the stem list's type. */
    class Row(row: RowItem) : ListItem, RowItem by row
}
