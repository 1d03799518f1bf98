/*
 * Holds a city name and a LatLng as a value object that can travel in an Android Parcel. equals
 * and hashCode both use the two fields, so two queries with the same city and location match in
 * sets and maps. writeToParcel and CREATOR must keep the same order: the string first, then the
 * LatLng's fields.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.LatLng

class JobOfferListPublicQuery(
  val cityName: String,
  val location: LatLng
) : Parcelable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JobOfferListPublicQuery) return false

    if (cityName != other.cityName) return false
    if (location != other.location) return false

    return true
  }

  override fun hashCode(): Int {
    var result = cityName.hashCode()
    result = 31 * result + location.hashCode()
    return result
  }

  override fun toString(): String = "JobOfferListPublicQuery(cityName=$cityName, location=$location)"

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(cityName)
    // The LatLng is written through its own writeToParcel with no class name in front, so the
    // reader calls LatLng.CREATOR directly. A null city name read back fails at the non-null
    // assertion.
    location.writeToParcel(dest, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<JobOfferListPublicQuery> =
      object : Parcelable.Creator<JobOfferListPublicQuery> {
        override fun createFromParcel(parcel: Parcel): JobOfferListPublicQuery {
          return JobOfferListPublicQuery(
            parcel.readString()!!,
            LatLng.CREATOR.createFromParcel(parcel)
          )
        }

        override fun newArray(size: Int): Array<JobOfferListPublicQuery?> = arrayOfNulls(size)
      }
  }
}
