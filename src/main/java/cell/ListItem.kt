package cell

/** A [CellItem] that screens tell apart by [type], a view id. */
interface ListItem : CellItem {
    val type: Int

    sealed class Event {
        object Triggered : Event()
    }

    /** Told of the taps on the items of its list, and of their events. */
    interface ListItemListener : CellItem.Listener {
        fun onItemClick(item: ListItem)

        fun onItemEvent(item: ListItem, event: Event) {}

        override fun onCellClick(item: CellItem) {
            if (item is ListItem) onItemClick(item)
        }
    }
}
