/*
 * Wraps a FooterCellFactory as a BinderItem and forwards its members to it.
 */
package app.ui.cells

import app.ui.row.BinderItem
import decorationcell.FooterCellFactory

data class HeaderSectionFooterCell(override val wrapped: FooterCellFactory) : BinderItem, FooterCellFactory by wrapped
