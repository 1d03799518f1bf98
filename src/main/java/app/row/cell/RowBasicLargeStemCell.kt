package app.row.cell

import app.ui.row.BinderItem
import rowcell.CellModel

/**
 * Adds only the BinderItem role (the large-row look); every CellModel member delegates to wrapped.
 */
data class RowBasicLargeStemCell(
    override val wrapped: CellModel
) : CellModel by wrapped, BinderItem
