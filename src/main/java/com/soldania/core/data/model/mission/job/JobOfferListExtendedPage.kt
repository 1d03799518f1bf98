/*
 * Parcelable page made only of job offer list sections, without filters.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobOfferListExtendedPage(
  val sections: List<JobOfferListPageSection>,
) : Parcelable
