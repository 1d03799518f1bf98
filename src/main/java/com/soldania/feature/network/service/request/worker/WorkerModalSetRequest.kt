/*
 * Request body pairing a required modal name with an optional flow. It is turned into JSON by its
 * adapter and parcelled as two strings in field order.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class WorkerModalSetRequest(
  @Json(name = "flow")
  val flow: String? = null,
  @Json(name = "modal")
  val modal: String,
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(flow)
    dest.writeString(modal)
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<WorkerModalSetRequest> = object : Parcelable.Creator<WorkerModalSetRequest> {

      // Reads flow then modal, matching the write order; flow may come back null, while a null
      // modal throws.
      override fun createFromParcel(parcel: Parcel) = WorkerModalSetRequest(parcel.readString(), parcel.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<WorkerModalSetRequest?>(size)
    }
  }
}
