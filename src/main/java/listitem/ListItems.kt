package listitem

/** A button row. */
data class ActionItem(
    override val title: CharSequence = "",
    override val titleRes: Int = 0,
    override val data: Any? = null,
    override val id: String = "0",
) : ListItem

/** A text field row, with [titleRes] as its hint; the field keeps what is typed in it. */
data class TextFieldItem(
    override val id: String,
    override val titleRes: Int,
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
