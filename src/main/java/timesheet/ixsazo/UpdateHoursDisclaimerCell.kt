/*
 * Wraps one CellModel and forwards all its members to it.
 */
package timesheet.ixsazo

import rowcell.CellModel

data class UpdateHoursDisclaimerCell(
    private val wrapped: CellModel,
) : CellModel by wrapped
