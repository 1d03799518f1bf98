/*
 * Pairs a deep-link origin flag with an optional list of JobOfferFilter values, compared by value
 * and sent through an Android Parcel. The parcel holds the flag as 0 or 1, then a presence marker
 * for the list, then its size, then each filter's own fields in list order. createFromParcel reads
 * them back in that same order.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

class JobOfferSearchFilter(
  val comingFromDeeplink: Boolean,
  val jobOfferFilterList: List<JobOfferFilter>?
) : Parcelable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JobOfferSearchFilter) return false

    if (comingFromDeeplink != other.comingFromDeeplink) return false
    if (jobOfferFilterList != other.jobOfferFilterList) return false

    return true
  }

  override fun hashCode(): Int {
    var result = comingFromDeeplink.hashCode()
    // A null list adds 0 to the hash instead of throwing.
    result = 31 * result + (jobOfferFilterList?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "JobOfferSearchFilter(" +
      "comingFromDeeplink=$comingFromDeeplink, " +
      "jobOfferFilterList=$jobOfferFilterList" +
      ")"

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(if (comingFromDeeplink) 1 else 0)
    // Null and empty lists stay distinct: null writes only the marker 0, while an empty list
    // writes 1 and then size 0.
    if (jobOfferFilterList == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(jobOfferFilterList.size)
      for (jobOfferFilter in jobOfferFilterList) {
        jobOfferFilter.writeToParcel(dest, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<JobOfferSearchFilter> =
      object : Parcelable.Creator<JobOfferSearchFilter> {
        override fun createFromParcel(parcel: Parcel): JobOfferSearchFilter {
          val comingFromDeeplink = parcel.readInt() != 0
          val jobOfferFilterList = if (parcel.readInt() == 0) {
            null
          } else {
            val size = parcel.readInt()
            // The list is presized from the size just read. Each filter is then rebuilt with
            // JobOfferFilter.CREATOR directly, since no class name was written before it.
            val list = ArrayList<JobOfferFilter>(size)
            for (i in 0 until size) {
              list.add(JobOfferFilter.CREATOR.createFromParcel(parcel))
            }
            list
          }

          return JobOfferSearchFilter(
            comingFromDeeplink,
            jobOfferFilterList
          )
        }

        override fun newArray(size: Int): Array<JobOfferSearchFilter?> = arrayOfNulls(size)
      }
  }
}
