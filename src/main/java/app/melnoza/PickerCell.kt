/*
 * Wraps a CellModel as a BinderItem, delegating every CellModel member to it.
 */
package app.melnoza

import rowcell.CellModel
import app.ui.row.BinderItem

data class PickerCell(override val wrapped: CellModel): BinderItem, CellModel by wrapped
