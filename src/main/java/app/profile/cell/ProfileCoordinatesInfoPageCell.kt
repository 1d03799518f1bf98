/*
 * Lets a CellModel also act as a BinderItem by delegating to wrapped, while id, equality and hash
 * code all come from the wrapped model, so two wrappers around equal models compare equal.
 */
package app.profile.cell

import rowcell.CellModel
import app.ui.row.BinderItem

/**
 * 包装 Cell：所有 [CellModel] 成员均透传给 [wrapped]。
 */
class ProfileCoordinatesInfoPageCell(override val wrapped: CellModel) : BinderItem, CellModel by wrapped {

  override val id: String
    get() = wrapped.id

  /** 返回被包装的原始 [CellModel]。 */
  fun unwrap(): CellModel = wrapped

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Only this exact wrapper type can match, so another wrapper class around the same model is
    // unequal.
    if (other !is ProfileCoordinatesInfoPageCell) return false
    return wrapped == other.wrapped
  }

  override fun hashCode(): Int = wrapped.hashCode()

  override fun toString(): String = "ProfileCoordinatesInfoPageCell(wrapped=$wrapped)"
}
