/*
 * A request body that carries two non-null strings, id and message, each sent in JSON under a key
 * of the same name. As a Parcelable, it writes both strings in a fixed order, and CREATOR reads
 * them back in that same order to rebuild the request.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerSecurityFaceMatchUpdateRequest(
        @FieldOverride(name = "id")
        val id: String,
        @FieldOverride(name = "message")
        val message: String
) : Parcelable {

   override fun writeToParcel(dest: Parcel, flags: Int) {
      // The order id then message must match the order of the reads in createFromParcel, or the
      // two values come back swapped.
      dest.writeString(id)
      dest.writeString(message)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<WorkerSecurityFaceMatchUpdateRequest> = object : Parcelable.Creator<WorkerSecurityFaceMatchUpdateRequest> {
         override fun createFromParcel(parcel: Parcel): WorkerSecurityFaceMatchUpdateRequest {
            // Both reads are non-null asserted, so a parcel holding a null string throws instead
            // of building the request.
            return WorkerSecurityFaceMatchUpdateRequest(
                    parcel.readString()!!,
                    parcel.readString()!!)
         }

         override fun newArray(size: Int): Array<WorkerSecurityFaceMatchUpdateRequest?> {
            return arrayOfNulls(size)
         }
      }
   }
}
