package home

import cell.CellModel
import wrapper.WrappedCell

/**
 * Every CellModel member is delegated to the wrapped cell, and equality depends only on it.
 */
data class HomeCell(override val wrapped : CellModel) : CellModel by wrapped, WrappedCell
