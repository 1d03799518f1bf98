/*
 * Marks a CellModel as a BinderItem by delegating the CellModel members to the wrapped instance.
 */
package pager

import rowcell.CellModel
import app.ui.row.BinderItem

data class PagerLinkCell(
    override val wrapped: CellModel
) : BinderItem, CellModel by wrapped
