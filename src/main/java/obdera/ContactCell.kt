package obdera

import listitem.ContactListItem

/** A contact card: a title and a text, or the string resource [resId] when set. */
interface ContactCell : ContactListItem {
    override val resId: Int
    override val title: CharSequence
    val text: CharSequence

    override val isChecked: Boolean?
        get() = null
}
