package listitem

/** A button row. */
data class ActionItem(
    override val title: CharSequence = "",
    override val titleRes: Int = 0,
    override val data: Any? = null,
) : ListItem

/** A row of a group of text rows, or its title row. */
data class SectionItem(
    override val title: CharSequence = "",
    override val titleRes: Int = 0,
    override val isTitle: Boolean = false,
    override val link: String? = null,
) : ListItem

/** A text row that picks something. */
data class SelectableItem(
    override val title: CharSequence = "",
    override val titleRes: Int = 0,
    override val isTitle: Boolean = false,
    override val data: Any? = null,
) : ListItem
