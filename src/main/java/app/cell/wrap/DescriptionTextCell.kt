package app.cell.wrap

import rowcell.CellModel
import app.ui.row.BinderItem

/**
 * Cell that delegates every member to [wrapped].
 */
data class DescriptionTextCell(override val wrapped: CellModel) : CellModel by wrapped, BinderItem
