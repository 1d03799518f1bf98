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

    /**
     * Parcelize needs every constructor property to be parcelable, so any new field must be
     * parcelable too.
     */
    @Parcelize
    data class PictoIconCell(
        override val pictoIcon: ImageData? = null,
        override val pictoIconTint: ColorStateList? = null,
        // The picto is shown by default only when an icon is given.
        override val pictoVisible: Boolean = pictoIcon != null,
        override val pictoBadge: Int? = null,
        val payloadIdStatus: String,
        override val customState: List<Int> = emptyList(),
        override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
    ) : AbstractRowItem(), BadgedItem, Parcelable {

        /**
         * The row id is derived from payloadIdStatus, not passed in separately.
         */
        override val id: String by IdDelegates.fromPayload(payloadIdStatus)
    }
}
