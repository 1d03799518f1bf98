/*
 * Records a search history entry as an Identifiable, Parcelable value: an id, a text value and a
 * latest search date. equals and hashCode include the date, so two entries with the same id but
 * different dates are not equal.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable
import java.util.Date

class JobOfferSearchHistory(
  override val id: String,
  val value: String,
  val latestSearchDate: Date
) : Identifiable, Parcelable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JobOfferSearchHistory) return false

    if (id != other.id) return false
    if (value != other.value) return false
    if (latestSearchDate != other.latestSearchDate) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + value.hashCode()
    result = 31 * result + latestSearchDate.hashCode()
    return result
  }

  override fun toString(): String {
    return "JobOfferSearchHistory(id=$id, value=$value, latestSearchDate=$latestSearchDate)"
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.id)
    dest.writeString(this.value)
    // The Date goes through Java serialization rather than as a long timestamp. createFromParcel
    // reads it back with readSerializable and casts it to Date, and that cast fails if it finds
    // null or another type.
    dest.writeSerializable(this.latestSearchDate)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<JobOfferSearchHistory> =
      object : Parcelable.Creator<JobOfferSearchHistory> {
        override fun createFromParcel(parcel: Parcel): JobOfferSearchHistory =
          JobOfferSearchHistory(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as Date
          )

        override fun newArray(size: Int): Array<JobOfferSearchHistory?> = arrayOfNulls(size)
      }
  }
}
