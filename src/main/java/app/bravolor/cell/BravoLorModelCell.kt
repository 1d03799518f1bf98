package app.bravolor.cell

import app.ui.model.CellModel
import app.ui.row.BinderItem

/**
 * Delegates all CellModel members to wrapped; equality compares only wrapped.
 */
data class BravoLorModelCell(override val wrapped: CellModel) : CellModel by wrapped, BinderItem
