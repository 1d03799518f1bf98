/*
 * Parcelable public page section holding an optional title and its job offers.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobOfferListPublicPageSection(
  val sectionTitle: String?,
  val sectionContent: List<JobOffer>,
) : Parcelable
