/*
 * Carries a single place id as a request body. It is turned into JSON by its adapter and passed
 * between Android components as a Parcelable that stores just the id string.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class WorkerLocationGetPlaceRequest(
  @Json(name = "id")
  val id: String,
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<WorkerLocationGetPlaceRequest> = object : Parcelable.Creator<WorkerLocationGetPlaceRequest> {

      // Reads back the one string written by writeToParcel; a null there throws.
      override fun createFromParcel(parcel: Parcel) = WorkerLocationGetPlaceRequest(parcel.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<WorkerLocationGetPlaceRequest?>(size)
    }
  }
}
