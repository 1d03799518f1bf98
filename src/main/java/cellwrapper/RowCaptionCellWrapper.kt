package cellwrapper

import captioncell.RowCaptionCell
import cellmodel.CellModel

/**
 * Every CellModel member delegates to wrapped, and data-class equality compares only wrapped.
 */
data class RowCaptionCellWrapper(

    private val wrapped: CellModel

) : RowCaptionCell, cellmodel.CellModel by wrapped {

    override val inner: cellmodel.CellModel
        get() = wrapped

    override fun toString(): String = "RowBasicCaptionLargeObdeRa(wrapped=$wrapped)"
}
