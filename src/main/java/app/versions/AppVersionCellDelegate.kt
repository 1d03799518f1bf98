package app.versions

import rowcell.CellModel
import app.ui.row.BinderItem

/**
 * Equality and hash come only from the wrapped model.
 */
data class AppVersionCellDelegate(
    override val wrapped: CellModel
) : CellModel by wrapped, BinderItem {

    fun cellModel(): CellModel = wrapped

    // String form uses the cell's model name.
    override fun toString(): String = "AppVersionCell(wrapped=$wrapped)"

}
