package com.soldania.core.data.model.mission.job

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobOfferDraroLixPage(
  @Json(name = "tree")
  val tree: List<JobOfferDraroLix>
) : Parcelable
