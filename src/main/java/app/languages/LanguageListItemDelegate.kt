package app.languages

import app.ui.cell.CellModel
import app.ui.row.BinderItem

/**
 * Equality and hash come only from the wrapped model.
 */
data class LanguageListItemDelegate(
    private val wrapped: CellModel
) : CellModel by wrapped, BinderItem {

    override fun cellModel(): CellModel = wrapped

    // String form uses the list item's model name.
    override fun toString(): String = "LanguageListItem(wrapped=$wrapped)"

}
