/*
 * Bundles three job offer list pages, for applied, closed and to-be-completed offers, into one
 * parcelable value.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobOfferListApplicationPage(
  val applied: JobOfferListPage,
  val closed: JobOfferListPage,
  val toBeCompleted: JobOfferListPage,
) : Parcelable
