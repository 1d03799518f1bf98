/*
 * Request body pairing a required flow with a required modal. It is parcelled as two strings and
 * is also written inline, without a class marker, inside WorkerModalShouldShowRequest's parcel.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class WorkerModalShouldShowCoupleRequest(
  @Json(name = "flow")
  val flow: String,
  @Json(name = "modal")
  val modal: String,
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(flow)
    dest.writeString(modal)
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<WorkerModalShouldShowCoupleRequest> = object : Parcelable.Creator<WorkerModalShouldShowCoupleRequest> {

      // Reads flow then modal in write order; a null for either one throws.
      override fun createFromParcel(parcel: Parcel) = WorkerModalShouldShowCoupleRequest(parcel.readString()!!, parcel.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<WorkerModalShouldShowCoupleRequest?>(size)
    }
  }
}
