/*
 * Defines the cell types used on the help-center contact home page. Its one case so far,
 * ContactCardCell, is a parcelable list cell for a contact hour, holding a title, text and a
 * contact status, with a stable id taken from its resource or its title.
 */
package com.soldania.feature.helpcenter.contact.home.model

import android.os.Parcelable

import com.soldania.core.data.model.helpcenter.HelpCenterContactHour
import com.soldania.core.data.model.helpcenter.HelpCenterContactHour.HelpCenterContactStatus
import com.soldania.uikit.model.RowBasicAccessibilityInfo

import delegates.stableId

import obdera.ContactCell
import obdera.StatusCell

import stemlist.BaseStemCell

import kotlinx.parcelize.Parcelize

sealed class HelpCenterContactHomePageCell {

    /**
     * resId 0 means "no resource", so two cards that both keep the default and share a title get
     * the same id.
     */
    @Parcelize
    data class ContactCardCell(
        override val payload: HelpCenterContactHour,
        override val resId: Int = 0,
        override val title: CharSequence,
        override val text: CharSequence,
        val status: HelpCenterContactStatus,
        override val accessibilityInfo: RowBasicAccessibilityInfo? = null
    ) : BaseStemCell(), ContactCell, StatusCell, Parcelable {

        // Derived from the resource when one is set, otherwise from the title
        override val id: String by if (resId != 0) stableId(resId) else stableId(title)
    }
}
