/*
 * Wraps a single integer count in a parcelable value.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobOfferListCount(
  val count: Int,
) : Parcelable
