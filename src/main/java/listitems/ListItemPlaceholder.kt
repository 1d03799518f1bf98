package listitems

import uikit.ListItemType

/** The row a list shows while it has nothing else; a tap on it starts what fills the list. */
class ListItemPlaceholder(titleRes: Int) : ListItem(ListItemType.PLACEHOLDER, titleRes)
