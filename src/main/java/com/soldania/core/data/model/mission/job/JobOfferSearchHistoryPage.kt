/*
 * Wraps a list of JobOfferSearchHistory entries with value equality and Parcel support. The parcel
 * holds the list size followed by each entry's fields, written by the entry's own writeToParcel.
 * createFromParcel reads that many entries back through JobOfferSearchHistory.CREATOR.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

class JobOfferSearchHistoryPage(
  val history: List<JobOfferSearchHistory>
) : Parcelable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JobOfferSearchHistoryPage) return false

    if (history != other.history) return false

    return true
  }

  override fun hashCode(): Int {
    // Delegates to the list's hash, so pages with equal entries in the same order hash alike.
    return history.hashCode()
  }

  override fun toString(): String = "JobOfferSearchHistoryPage(" +
      "history=$history" +
      ")"

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(this.history.size)
    for (jobOfferSearchHistory in this.history) {
      jobOfferSearchHistory.writeToParcel(dest, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<JobOfferSearchHistoryPage> =
      object : Parcelable.Creator<JobOfferSearchHistoryPage> {
        override fun createFromParcel(parcel: Parcel): JobOfferSearchHistoryPage {
          val size = parcel.readInt()
          // An empty history writes size 0 and comes back as an empty list, not null.
          val history = ArrayList<JobOfferSearchHistory>(size)
          for (i in 0 until size) {
            history.add(JobOfferSearchHistory.CREATOR.createFromParcel(parcel))
          }
          return JobOfferSearchHistoryPage(history)
        }

        override fun newArray(size: Int): Array<JobOfferSearchHistoryPage?> = arrayOfNulls(size)
      }
  }
}
