/*
 * Binder row item that forwards every CellModel member to wrapped.
 */
package cells

import app.ui.row.BinderItem
import rowcell.CellModel

data class TextCell(override val wrapped: CellModel) : CellModel by wrapped, BinderItem
