package app.row.cell

import app.row.item.RowItem
import app.row.model.RowCell

/**
 * Adds only the RowItem role; every RowCell member delegates to wrapped.
 */
data class RowSwitchLargeObdeRa(
    override val wrapped: RowCell
) : RowCell by wrapped, RowItem
