/*
 * Gives a wrapped RowCell the BinderItem role, with every RowCell member delegating to wrapped.
 */
package app.row.cell

import app.ui.row.BinderItem
import rowcell.RowCell

data class RowSwitchLargeStemCell(
    override val wrapped: RowCell
) : RowCell by wrapped, BinderItem
