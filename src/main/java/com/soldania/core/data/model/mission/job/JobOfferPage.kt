/*
 * Describes one page of job offer results and flattens it by hand into an Android Parcel: optional
 * filters, a list of sections, two counts, a flag, an optional bottom bloc and the save-search
 * button state. writeToParcel and CREATOR.createFromParcel walk the fields in the same order, so
 * any field that is added or moved must change in both. Each nullable field is preceded by an int
 * marker, 0 for null and 1 for present, and each list is preceded by its size.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.FabStatus
import com.soldania.core.data.model.ds.DSBlocInfo
import kotlinx.parcelize.parcelableCreator

data class JobOfferPage(
  val filters: List<JobOfferFilter>?,
  val sections: List<JobOfferListPageSection>,
  val baseSectionContentCount: Int,
  val extendedSectionContentCount: Int?,
  val hasFetchedExtendedList: Boolean,
  val bottomBloc: DSBlocInfo?,
  val saveSearchButtonStatus: FabStatus
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    val filtersList = this.filters
    // A 0 marker on its own stands for null, while an empty list writes 1 and then size 0, so null
    // and empty stay different values after a round trip.
    if (filtersList == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(filtersList.size)
      for (jobOfferFilter in filtersList) {
        jobOfferFilter.writeToParcel(dest, flags)
      }
    }

    dest.writeInt(this.sections.size)
    for (sections in this.sections) {
      sections.writeToParcel(dest, flags)
    }

    dest.writeInt(this.baseSectionContentCount)

    val extendedSectionContentCount = this.extendedSectionContentCount
    if (extendedSectionContentCount == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(extendedSectionContentCount)
    }

    dest.writeInt(if (this.hasFetchedExtendedList) 1 else 0)

    val bottomBloc = this.bottomBloc
    if (bottomBloc == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      bottomBloc.writeToParcel(dest, flags)
    }

    // The enum is stored by its constant name. createFromParcel turns it back with valueOf, which
    // throws if the reading side does not know that name.
    dest.writeString(this.saveSearchButtonStatus.name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<JobOfferPage> =
      object : Parcelable.Creator<JobOfferPage> {
        override fun createFromParcel(parcel: Parcel): JobOfferPage {

          val filters = if (parcel.readInt() == 0) {
            null
          } else {
            val size = parcel.readInt()
            val filtersList = ArrayList<JobOfferFilter>(size)
            for (i in 0 until size) {
              filtersList.add(JobOfferFilter.CREATOR.createFromParcel(parcel))
            }
            filtersList
          }

          val size = parcel.readInt()
          val sections = ArrayList<JobOfferListPageSection>(size)
          for (i in 0 until size) {
            // The section creator is fetched through kotlinx.parcelize's parcelableCreator rather
            // than through a CREATOR field.
            sections.add(parcelableCreator<JobOfferListPageSection>().createFromParcel(parcel))
          }

          val baseSectionContentCount = parcel.readInt()

          val extendedSectionContentCount = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt()
          }

          // Any nonzero int reads as true, which matches the 1 written for true.
          val hasFetchedExtendedList = parcel.readInt() != 0

          val bottomBloc = if (parcel.readInt() == 0) {
            null
          } else {
            DSBlocInfo.CREATOR.createFromParcel(parcel)
          }

          val saveSearchButtonStatus = FabStatus.valueOf(parcel.readString()!!)

          return JobOfferPage(
            filters,
            sections,
            baseSectionContentCount, extendedSectionContentCount,
            hasFetchedExtendedList,
            bottomBloc,
            saveSearchButtonStatus
          )
        }

        override fun newArray(size: Int): Array<JobOfferPage?> = arrayOfNulls(size)
      }
  }
}
