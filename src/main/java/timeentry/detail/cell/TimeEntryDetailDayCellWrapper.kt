package timeentry.detail.cell

import rowcell.CellModel

/**
 * One day of a time entry's week: its basic row, of which it forwards every member, under a type
 * of its own so that the day rows can be told apart from the page's other rows.
 */
data class TimeEntryDetailDayCellWrapper(
    private val wrapped: CellModel
) : CellModel by wrapped
