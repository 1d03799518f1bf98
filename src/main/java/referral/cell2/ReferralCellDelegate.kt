/*
 * Wraps a CellModel so it can act as a BinderItem, forwarding every CellModel member to the
 * wrapped instance through delegation.
 */
package referral.cell2

import app.ui.row.BinderItem
import rowcell.CellModel

class ReferralCellDelegate(
    override val wrapped: CellModel,
) : BinderItem, CellModel by wrapped {

    fun unwrap(): CellModel { return wrapped }

    /**
     * Two delegates are equal exactly when their wrapped models are equal, which matches hashCode
     * returning the wrapped model's hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReferralCellDelegate) return false

        if (wrapped != other.wrapped) return false

        return true
    }

    override fun hashCode(): Int {
        return wrapped.hashCode()
    }

    override fun toString(): String {
        return "ReferralCell(wrapped=$wrapped)"
    }
}
