/*
 * Identifiable, parcelable titled section of job offers, where canBePaginated flags whether the
 * section supports pagination.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcelable
import identity.Identifiable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobOfferListPageSection(
  override val id: String,
  val title: String,
  val content: List<JobOffer>,
  val canBePaginated: Boolean
) : Identifiable, Parcelable
