/*
 * Five Parcelable Int counters with no defaults, so callers must supply every value.
 */
package com.soldania.core.data.model.system.badges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeBadges(
    val dashboard: Int,
    val mission: Int,
    val contract: Int,
    val finance: Int,
    val profile: Int
) : Parcelable
