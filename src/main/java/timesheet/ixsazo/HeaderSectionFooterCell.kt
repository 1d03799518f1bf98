/*
 * Wraps a FooterCellFactory as a BinderItem and forwards its members; unwrap returns it.
 */
package timesheet.ixsazo

import decorationcell.FooterCellFactory
import app.ui.row.BinderItem

data class HeaderSectionFooterCell(
    override val wrapped: FooterCellFactory
) : BinderItem, FooterCellFactory by wrapped {
    fun unwrap() = wrapped
}
