package cell

import app.ui.row.RowItem

/**
 * The cell that ChatCategoriesStemCell implements; its renderers read these members.
 */
interface ChatCategoriesCell : RowItem {
    val categories: List<@JvmSuppressWildcards Any?>

    override val isChecked: Boolean?
        get() = null
}
