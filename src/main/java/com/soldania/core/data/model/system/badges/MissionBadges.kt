/*
 * Four Parcelable Int counters, from search to absenceLate, each defaulting to zero.
 */
package com.soldania.core.data.model.system.badges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MissionBadges(
    val search: Int = 0,
    val myApplication: Int = 0,
    val myMission: Int = 0,
    val absenceLate: Int = 0
) : Parcelable
