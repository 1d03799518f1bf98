package toggleitem

import listitem.ListItem

/** A row with a switch, on when [isToggled]. */
data class ToggleItem(
    override val title: CharSequence = "",
    override val titleRes: Int = 0,
    val isToggled: Boolean,
) : ListItem
