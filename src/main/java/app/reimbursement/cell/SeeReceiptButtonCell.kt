/*
 * Adapts a CellModel to BinderItem by delegation, with id, equals and hashCode all taken from
 * wrapped, so that equal models produce equal wrappers.
 */
package app.reimbursement.cell

import rowcell.CellModel
import app.ui.row.BinderItem

class SeeReceiptButtonCell(override val wrapped: CellModel) : BinderItem, CellModel by wrapped {

  override val id: String
    get() = wrapped.id

  fun unwrap(): CellModel = wrapped

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Wrappers of other classes never match, even around the same model.
    if (other !is SeeReceiptButtonCell) return false
    return wrapped == other.wrapped
  }

  override fun hashCode(): Int = wrapped.hashCode()

  override fun toString(): String = "SeeReceiptButtonCell(wrapped=$wrapped)"
}
