package listitem

import androidx.annotation.StringRes
import app.ui.row.RowItem

/**
 * A row of a list, of a [type] (a view id, see [itemtype.ListItemType]). The view-based lists (the
 * list screens of `screen.listScreenView` and `listscreen.createListScreenView`, and
 * [listdialog.ListDialog]) show its text and act on a tap: the text is [titleRes] when it is set,
 * else [title].
 */
interface ListItem : RowItem {
    val type: Int
        get() = 0

    override val id: String
        get() = type.toString()

    override val isChecked: Boolean?
        get() = null

    /** The id of the field the row stands for, what a tap on it picks (the mission contact pages): its type. */
    val resId: Int
        get() = type

    val title: CharSequence
        get() = ""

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

        data class TextSubmit(val text: String) : Event
    }

    /** Receives the taps on a page's rows, as list items. */
    interface Listener : RowItem.RowEventDispatcher {
        fun onItemClick(item: ListItem) = Unit

        override fun onClick(item: RowItem) = onItemClick(of(item))

        fun onAddPhone() = Unit

        fun onAddMessage() = Unit

        fun onAddFile() = Unit

        fun onPhoneOrMessageTextChanged(item: ListItem, text: String) = Unit

        fun onFileClicked(item: ListItem) = Unit

        fun onChipFileClicked(item: ListItem) = Unit

        fun onSlotToggled(item: ListItem, isToggled: Boolean) = Unit
    }

    /**
     * Told of the events of the rows of the list that its fragment shows. [onItemEvent] hands each
     * event to the hook of the row's kind; every hook defaults to a no-op. The mission contact pages
     * are told of taps through [onItemClicked].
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
                is Event.TextSubmit -> onTextSubmit(item, event.text)
            }
        }

        fun onItemClick(item: ListItem) = Unit

        fun onSectionItemClick(isTitle: Boolean, item: ListItem) = Unit

        fun onItemSelect(isTitle: Boolean, item: ListItem) = Unit

        fun onToggle(item: ListItem, isToggled: Boolean) = Unit

        fun onItemClicked(item: ListItem) = Unit

        /** The text of a field row, as it is typed. */
        fun onTextSubmit(item: ListItem, text: String) = Unit
    }

    companion object {
        fun of(row: RowItem): ListItem = row as? ListItem ?: Row(row)

        /** A row that is no list item of its own, typed by the view id it carries (its indent). */
        private class Row(row: RowItem) : ListItem, RowItem by row {
            override val type: Int = row.indent
        }
    }
}
