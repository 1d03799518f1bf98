/*
 * Wraps a CellModel, delegates all of its members to that model, and marks the wrapper as a
 * BinderItem.
 */
package cellwrapper

import app.ui.row.BinderItem
import rowcell.CellModel

data class RowCaptionCellWrapper(

    override val wrapped: CellModel

) : BinderItem, CellModel by wrapped {

    val inner: CellModel
        get() = wrapped

    override fun toString(): String = "RowBasicCaptionLargeObdeRa(wrapped=$wrapped)"
}
