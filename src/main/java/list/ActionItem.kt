package list

/** A row that runs an action when tapped. */
class ActionItem(itemType: Int, titleRes: Int) : ListItem(itemType, titleRes)
