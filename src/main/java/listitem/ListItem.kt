package listitem

import androidx.annotation.StringRes

/**
 * A row of a view-based list (the list screens of `screen.listScreenView` and
 * `listscreen.createListScreenView`, and [listdialog.ListDialog]): its text and what a tap acts on.
 * The text is [titleRes] when it is set, else [title].
 */
interface ListItem {
    val title: CharSequence

    @get:StringRes
    val titleRes: Int
        get() = 0

    /** A title row heads a group of rows. */
    val isTitle: Boolean
        get() = false

    /** A page that a tap on the row opens, instead of telling the listener. */
    val link: String?
        get() = null

    /** What the row stands for. */
    val data: Any?
        get() = null

    /** What happened to a row. */
    sealed interface Event {
        object Click : Event

        object Swipe : Event

        data class Toggle(val isToggled: Boolean) : Event
    }

    /**
     * Told of the events of the rows of the list that its fragment shows. [onItemEvent] hands each
     * event to the hook of the row's kind; every hook defaults to a no-op.
     */
    interface ListItemListener {
        fun onItemEvent(item: ListItem, event: Event) {
            when (event) {
                is Event.Toggle -> onToggle(item, event.isToggled)
                Event.Click -> when (item) {
                    is SectionItem -> onSectionItemClick(item.isTitle, item)
                    is SelectableItem -> onItemSelect(item.isTitle, item)
                    else -> onItemClick(item)
                }
                Event.Swipe -> Unit
            }
        }

        fun onItemClick(item: ListItem) = Unit

        fun onSectionItemClick(isTitle: Boolean, item: ListItem) = Unit

        fun onItemSelect(isTitle: Boolean, item: ListItem) = Unit

        fun onToggle(item: ListItem, isToggled: Boolean) = Unit
    }
}
