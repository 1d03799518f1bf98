package app.row.cell

import app.row.item.RowItem
import app.row.model.CellModel

/**
 * Adds only the RowItem role; every CellModel member delegates to wrapped.
 */
data class RowBasicLargeObdeRa(
    override val wrapped: CellModel
) : CellModel by wrapped, RowItem
