/*
 * Wraps a TitleCell as a BinderItem, delegating TitleCell members to the wrapped cell, which
 * unwrap returns.
 */
package app.titlecell

import app.ui.row.BinderItem
import app.ui.row.TitleCell

internal data class TitleSectionCellDelegate(override val wrapped: TitleCell) : BinderItem, TitleCell by wrapped {
    fun unwrap(): TitleCell = wrapped

    override fun toString(): String = "TitleSectionCell(wrapped=$wrapped)"
}
