/*
 * Holds a shift id and a yes/no answer for a request body. Moshi maps each property to the JSON
 * key of the same name, and the Parcelable methods write shiftId and then answer so that CREATOR
 * can rebuild an equal instance from a Parcel.
 */
package com.soldania.feature.network.service.request.norvolor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerMedicalVisitRequestAnswerSetRequest(
  @FieldOverride(name = "shiftId") val shiftId: String,
  @FieldOverride(name = "answer") val answer: Boolean
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(shiftId)
    // answer is stored as 1 or 0, and any non-zero value reads back as true.
    dest.writeInt((if (answer) 1 else 0))
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<WorkerMedicalVisitRequestAnswerSetRequest> {
      // Reads must follow the write order: shiftId, then answer.
      override fun createFromParcel(parcel: Parcel) = WorkerMedicalVisitRequestAnswerSetRequest(
          shiftId = parcel.readString()!!,
          answer = parcel.readInt() != 0
      )

      override fun newArray(size: Int) = arrayOfNulls<WorkerMedicalVisitRequestAnswerSetRequest>(size)
    }
  }
}
