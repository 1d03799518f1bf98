/*
 * Wraps a cell model, delegates its interface to it, and exposes it as cell.
 */
package timeentry.dialog

import rowcell.CellModel

data class TimeEntryDialogRowCell(
    private val wrapped: CellModel
) : CellModel by wrapped {
    val cell: CellModel
        get() = wrapped
}
