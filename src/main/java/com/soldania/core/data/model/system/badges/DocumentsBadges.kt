/*
 * Parcelable holder of one Int counter, personalDocuments, defaulting to zero.
 */
package com.soldania.core.data.model.system.badges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentsBadges(
    val personalDocuments: Int = 0
) : Parcelable
