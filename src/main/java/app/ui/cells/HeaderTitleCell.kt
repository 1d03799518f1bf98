/*
 * Makes a TitleCell a BinderItem; its members and data-class equality follow the wrapped cell.
 */
package app.ui.cells

import app.ui.row.BinderItem
import app.ui.row.TitleCell

data class HeaderTitleCell(override val wrapped: TitleCell) : BinderItem, TitleCell by wrapped
