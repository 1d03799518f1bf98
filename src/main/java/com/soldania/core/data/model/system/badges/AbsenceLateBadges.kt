/*
 * Parcelable pair of Int counters, absence and delay, each defaulting to zero.
 */
package com.soldania.core.data.model.system.badges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AbsenceLateBadges(
    val absence: Int = 0,
    val delay: Int = 0
) : Parcelable
