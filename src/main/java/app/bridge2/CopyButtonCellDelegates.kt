/*
 * Pairs the CopyButtonCell class with a composer bound to the given dispatcher, giving a
 * class-to-renderer entry.
 */
package app.bridge2

import app.ui.row.RowItem
import com.soldania.feature.profile.referral.model.ProfileReferralPageCell

internal object CopyButtonCellDelegates {
    fun create(eventListener: RowItem.RowEventDispatcher)  =
        ProfileReferralPageCell.CopyButtonCell::class to CopyButtonCellComposer(eventListener)
}
