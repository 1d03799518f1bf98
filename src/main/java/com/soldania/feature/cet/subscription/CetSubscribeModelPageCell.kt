/*
 * Describes one page of the subscription pager as a parcelable row item carrying a title, a
 * description and an optional illustration, with its id taken from resId when that is nonzero and
 * from the title otherwise.
 */
package com.soldania.feature.cet.subscription

import android.os.Parcelable
import app.ui.row.AbstractRowItem
import com.soldania.core.data.model.ImageData
import identity.IdDelegates
import kotlinx.parcelize.Parcelize

class CetSubscribeModelPageCell {

    @Parcelize
    data class PagerCell(
        val title: CharSequence,
        val description: CharSequence,
        val pageIllustration: ImageData?,
        val resId: Int = 0,
    ) : AbstractRowItem(), Parcelable {

        // Identified by its resource id when one is set, by its title otherwise
        override val id by (if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.fromPayload(title))

        /**
         * Pages have no checked state, so this always reports null rather than true or false.
         */
        override val isChecked: Boolean? get() = null
    }
}
