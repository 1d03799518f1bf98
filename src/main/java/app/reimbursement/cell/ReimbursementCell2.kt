/*
 * Wraps a CellModel to act as a BinderItem, taking id, equals and hashCode from the wrapped model
 * so that wrappers around equal models are equal and hash alike.
 */
package app.reimbursement.cell

import rowcell.CellModel
import app.ui.row.BinderItem

/**
 * 报销详情页的包装 Cell：所有 [CellModel] 成员均委托给 [wrapped]。
 */
class ReimbursementCell2(override val wrapped: CellModel) : BinderItem, CellModel by wrapped {

  override val id: String
    get() = wrapped.id

  /** 返回被包装的原始 [CellModel]。 */
  fun unwrap(): CellModel = wrapped

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A different wrapper type around the same model never compares equal.
    if (other !is ReimbursementCell2) return false
    return wrapped == other.wrapped
  }

  override fun hashCode(): Int = wrapped.hashCode()

  override fun toString(): String = "ReimbursementCell(wrapped=$wrapped)"
}
