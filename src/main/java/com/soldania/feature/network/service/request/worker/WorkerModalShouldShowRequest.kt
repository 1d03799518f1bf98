/*
 * Request body holding a list of flow and modal couples. It is turned into JSON by its adapter and
 * parcelled as a count followed by each couple's own parcel fields.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class WorkerModalShouldShowRequest(
  @Json(name = "couples")
  val couples: List<WorkerModalShouldShowCoupleRequest>,
) : Parcelable {
  override fun describeContents() = 0
  /**
   * For example, two couples write the int 2, then flow, modal, flow, modal; createFromParcel must
   * read them back in exactly this order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    val list = couples
    dest.writeInt(list.size)
    for (value in list) {
      value.writeToParcel(dest, flags)
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<WorkerModalShouldShowRequest> = object : Parcelable.Creator<WorkerModalShouldShowRequest> {

      override fun createFromParcel(parcel: Parcel): WorkerModalShouldShowRequest {
        val size = parcel.readInt()
        // The list is presized to the count read from the parcel, then filled by calling the
        // couple's CREATOR directly once per entry.
        val list = ArrayList<WorkerModalShouldShowCoupleRequest>(size).apply {
          repeat(size) {
            this += WorkerModalShouldShowCoupleRequest.CREATOR.createFromParcel(parcel)}}
        return WorkerModalShouldShowRequest(list)
      }

      override fun newArray(size: Int) = arrayOfNulls<WorkerModalShouldShowRequest?>(size)
    }
  }
}
