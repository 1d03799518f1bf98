package listitem

/** A contact row (the help center's contact card). */
interface ContactListItem : ListItem {
    override val type: Int
        get() = 0
}
