/*
 * Parcelable, identifiable node of a job tree that pairs a title and an index, defaulting to 0,
 * with its job details.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcelable
import identity.Identifiable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobOfferJobTree(
  override val id: String,
  val title: String,
  val index: Int = 0,
  val jobDetails: List<JobOfferJobDetailTree>
) : Identifiable, Parcelable
