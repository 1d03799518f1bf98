package timesheet.ixsazo

import app.ui.cell.CellModel
import app.ui.row.BinderItem

/**
 * All members delegate to wrapped, and unwrap hands back that same model.
 */
@Suppress("unused")
data class DayDetailsCell(
    private val wrapped: CellModel,
) : BinderItem, CellModel by wrapped {
    override fun unwrap(): CellModel = wrapped
}
