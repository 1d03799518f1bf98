/*
 * Four Parcelable Int counters, from time to missionPreferences, each defaulting to zero.
 */
package com.soldania.core.data.model.system.badges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkerPreferencesBadges(
    val time: Int = 0,
    val travel: Int = 0,
    val availability: Int = 0,
    val missionPreferences: Int = 0
) : Parcelable
