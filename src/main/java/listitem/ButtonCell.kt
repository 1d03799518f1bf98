package listitem

/** The page's submit button, as a row its listener is told of. */
class ButtonCell(resId: Int, titleRes: Int = 0) : ListItem(resId, titleRes)
