package app.versions

import app.ui.cell.CellModel
import app.ui.row.BinderItem

/**
 * Equality and hash come only from the wrapped model.
 */
data class AppVersionCellDelegate(
    private val wrapped: CellModel
) : CellModel by wrapped, BinderItem {

    override fun cellModel(): CellModel = wrapped

    // String form uses the cell's model name.
    override fun toString(): String = "AppVersionCell(wrapped=$wrapped)"

}
