/*
 * Models a deletion request whose only content is a list of ids, serialised to JSON under "ids" by
 * the generated Moshi adapter and passed between Android components as a Parcelable holding one
 * string list.
 */
package com.soldania.feature.network.service.request.resume.language

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerLanguageDeleteRequest(
   @Json(name = "ids") val ids: List<String>
) : Parcelable {

   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeStringList(ids)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<WorkerLanguageDeleteRequest> {
      override fun createFromParcel(parcel: Parcel): WorkerLanguageDeleteRequest {
         return WorkerLanguageDeleteRequest(parcel.createStringArrayList()!!)
      }

      override fun newArray(size: Int): Array<WorkerLanguageDeleteRequest?> {
         return arrayOfNulls(size)
      }
   }
}
