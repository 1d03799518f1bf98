/*
 * Wraps the job tree list. Parcelize generates its Parcel code, and Moshi binds it from the JSON
 * field "tree".
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobOfferJobTreePage(
  @FieldOverride(name = "tree")
  val tree: List<JobOfferJobTree>
) : Parcelable
