package listitem

import app.ui.row.RowItem

/** A row of a list, of a [type] (a view id, see [itemtype.ListItemType]). */
interface ListItem : RowItem {
    val type: Int

    /** Receives the taps on a page's rows, as list items. */
    interface Listener : RowItem.RowEventDispatcher {
        fun onItemClick(item: ListItem) = Unit

        override fun onClick(item: RowItem) = onItemClick(of(item))
    }

    companion object {
        fun of(row: RowItem): ListItem = row as? ListItem ?: Row(row)

        /** A row that is no list item of its own, typed by the view id it carries (its indent). */
        private class Row(row: RowItem) : ListItem, RowItem by row {
            override val type: Int = row.indent
        }
    }
}
