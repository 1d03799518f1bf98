/*
 * Pairs a timesheet day payload with a CellModel as a BinderItem. Every CellModel member except id
 * is forwarded to the wrapped model.
 */
package timesheet.ixsazo

import rowcell.CellModel
import app.ui.row.BinderItem
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import identity.IdDelegates

@Suppress("unused")
data class DayUpdateHoursButtonCell(
    override val payload: FinanceTimesheetDetailsDay,
    override val wrapped: CellModel,
) : BinderItem, CellModel by wrapped {
    /**
     * This overrides the delegated id, so id comes from payload.id.
     */
    override val id: String by IdDelegates.fromPayload(payload.id)

    fun unwrap(): CellModel = wrapped
}
