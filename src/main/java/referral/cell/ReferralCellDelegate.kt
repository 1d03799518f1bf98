package referral.cell

import app.ui.row.RowItem
import referral.model.ReferralCellItem

/**
 * Pairs the referral cell item type with the composer that renders it.
 */
object ReferralCellDelegate {
    /**
     * Keys the composer by item class; every call builds a new composer.
     */
    fun create(eventListener: RowItem.RowEventDispatcher) =
        ReferralCellItem::class to ReferralCellComposer(eventListener)
}
