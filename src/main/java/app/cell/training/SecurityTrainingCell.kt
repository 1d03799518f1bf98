package app.cell.training

import rowcell.CellModel
import app.ui.row.BinderItem

/**
 * Cell that delegates every member to [wrapped].
 */
data class SecurityTrainingCellWrapper(override val wrapped: CellModel) : CellModel by wrapped, BinderItem
