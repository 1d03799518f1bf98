/*
 * Models a Parcelable reimbursement-page row cell that shows a picto icon with optional tint and
 * badge, and exposes those fields through the row and BadgedItem interfaces.
 */
package com.soldania.feature.reimbursement.model

import android.content.res.ColorStateList
import android.os.Parcelable
import app.ui.model.BadgedItem
import app.ui.row.AbstractRowItem
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import kotlinx.parcelize.Parcelize

object ReimbursementPageCell {

    @Parcelize
    data class PictoIconCell(
        val pictoIcon: ImageData? = null,
        val pictoIconTint: ColorStateList? = null,
        // The picto is shown by default only when an icon is given.
        val pictoVisible: Boolean = pictoIcon != null,
        val pictoBadge: Int? = null,
        val payloadIdStatus: String,
        val customState: List<Int> = emptyList(),
        override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
    ) : AbstractRowItem(), BadgedItem, Parcelable {

        /**
         * The id is delegated to IdDelegates.fromPayload with payloadIdStatus.
         */
        override val id: String by IdDelegates.fromPayload(payloadIdStatus)

        /**
         * Always null, so this cell carries no checked state.
         */
        override val isChecked: Boolean?
            get() = null

        // The picto's members as BadgedItem names them.
        override fun getAvatar(): ImageData? = pictoIcon

        override fun getBadgeCount(): Int? = pictoBadge

        override fun getAvatarTint(): ColorStateList? = pictoIconTint

        /**
         * Any non-null count counts as a badge, so pictoBadge = 0 still gives true.
         */
        override fun hasBadge(): Boolean = pictoBadge != null

        /**
         * Follows pictoVisible rather than pictoBadge, so with no icon and pictoBadge = 3,
         * hasBadge is true but this is false.
         */
        override fun isVisibleBadge(): Boolean = pictoVisible
    }
}
