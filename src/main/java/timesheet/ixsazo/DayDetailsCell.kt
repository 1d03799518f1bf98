/*
 * Wraps a CellModel as a BinderItem and forwards its members; unwrap returns it.
 */
package timesheet.ixsazo

import rowcell.CellModel
import app.ui.row.BinderItem

@Suppress("unused")
data class DayDetailsCell(
    override val wrapped: CellModel,
) : BinderItem, CellModel by wrapped {
    fun unwrap(): CellModel = wrapped
}
