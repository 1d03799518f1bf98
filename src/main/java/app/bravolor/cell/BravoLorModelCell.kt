package app.bravolor.cell

import rowcell.CellModel
import app.ui.row.BinderItem

/**
 * Delegates all CellModel members to wrapped; equality compares only wrapped.
 */
data class BravoLorModelCell(override val wrapped: CellModel) : CellModel by wrapped, BinderItem
