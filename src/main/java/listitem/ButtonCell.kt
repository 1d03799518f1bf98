package listitem

/** The page's submit button, as a row its listener is told of. */
class ButtonCell(override val type: Int) : ListItem {
    override val id: String
        get() = type.toString()

    override val isChecked: Boolean?
        get() = null
}
