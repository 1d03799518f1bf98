/*
 * Four Parcelable Int counters, from contact to experiences, each defaulting to zero.
 */
package com.soldania.core.data.model.system.badges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileBadges(
    val contact: Int = 0,
    val workerPreferences: Int = 0,
    val documents: Int = 0,
    val experiences: Int = 0
) : Parcelable
