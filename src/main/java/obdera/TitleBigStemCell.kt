/*
 * Makes a TitleCell also count as a BinderItem: every TitleCell member forwards to [wrapped], and
 * equality and hash code depend only on the wrapped cell.
 */
package obdera

import app.ui.row.BinderItem
import app.ui.row.TitleCell

class TitleBigStemCell(
        override val wrapped: TitleCell
) : TitleCell by wrapped,
        BinderItem {
    fun unwrap(): TitleCell = wrapped

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleBigStemCell) return false

        if (wrapped != other.wrapped) return false

        return true
    }

    override fun hashCode(): Int {
        return wrapped.hashCode()
    }

    override fun toString(): String {
        return "TitleBigObdeRa(wrapped=$wrapped)"
    }

}
