package app.languages

import rowcell.CellModel
import app.ui.row.BinderItem

/**
 * Equality and hash come only from the wrapped model.
 */
data class LanguageListItemDelegate(
    override val wrapped: CellModel
) : CellModel by wrapped, BinderItem {

    fun cellModel(): CellModel = wrapped

    // String form uses the list item's model name.
    override fun toString(): String = "LanguageListItem(wrapped=$wrapped)"

}
