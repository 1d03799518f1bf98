/*
 * Wraps a CellModel as a BinderItem, delegating every CellModel member to the wrapped instance.
 */
package app.chat3

import rowcell.CellModel
import app.ui.row.BinderItem

data class ChatCategoryItem(override val wrapped: CellModel) : BinderItem, CellModel by wrapped
