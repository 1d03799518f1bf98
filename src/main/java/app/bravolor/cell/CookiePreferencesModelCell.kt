/*
 * Wraps a CellModel as a BinderItem, forwarding CellModel calls to wrapped.
 */
package app.bravolor.cell

import rowcell.CellModel
import app.ui.row.BinderItem

data class CookiePreferencesModelCell(override val wrapped: CellModel) : CellModel by wrapped, BinderItem
