/*
 * Wraps a cell model as a bindable home row that delegates CellModel to it.
 */
package home

import rowcell.CellModel
import app.ui.row.BinderItem

data class HomeCell(override val wrapped : CellModel) : CellModel by wrapped, BinderItem
