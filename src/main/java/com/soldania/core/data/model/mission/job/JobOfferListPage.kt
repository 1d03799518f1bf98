/*
 * Parcelable job offer list page holding sections of offers, optional filters, an optional bottom
 * bloc and the save search button status.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcelable
import com.soldania.core.data.model.FabStatus
import com.soldania.core.data.model.ds.DSBlocInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobOfferListPage(
  val sections: List<JobOfferListPageSection>,
  val filters: List<JobOfferFilter>?,
  val bottomBloc: DSBlocInfo?,
  val saveSearchButtonStatus: FabStatus,
) : Parcelable
