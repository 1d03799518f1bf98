/*
 * Parcelable public job offer page built from public page sections.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobOfferListPublicPage(
  val sections: List<JobOfferListPublicPageSection>,
) : Parcelable
