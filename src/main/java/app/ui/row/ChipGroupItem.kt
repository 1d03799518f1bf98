package app.ui.row

/**
 * The cell that ChipGroupStemCell implements; its renderers read these members.
 */
interface ChipGroupItem : RowItem {
    val chips: List<ChatCategoryCell>

    val isSingleLine: Boolean

    override val isChecked: Boolean?
        get() = null
}
