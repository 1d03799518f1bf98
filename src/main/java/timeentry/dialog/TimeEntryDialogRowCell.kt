package timeentry.dialog

import app.ui.row.BinderItem
import model.CellModel

/**
 * Forwards every CellModel member to wrapped and returns that same instance as cell.
 */
data class TimeEntryDialogRowCell(
    private val wrapped: CellModel
) : BinderItem, CellModel by wrapped {
    override val cell: CellModel
        get() = wrapped
}
