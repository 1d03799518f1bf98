/*
 * Gives a CellModel its own type and forwards every CellModel member to it.
 */
package timesheet.ixsazo

import rowcell.CellModel

@Suppress("unused")
data class DayCell(
    private val wrapped: CellModel,
) : CellModel by wrapped
