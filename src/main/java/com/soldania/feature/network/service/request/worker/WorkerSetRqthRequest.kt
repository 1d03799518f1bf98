/*
 * A request body that carries a single Boolean, rqth, sent in JSON under the key "rqth". As a
 * Parcelable, the flag is stored as an int, and CREATOR turns that int back into a Boolean.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerSetRqthRequest(
        @FieldOverride(name = "rqth")
        val rqth: Boolean
) : Parcelable {

   override fun writeToParcel(dest: Parcel, flags: Int) {
      // The Boolean is written as 1 for true and 0 for false, because createFromParcel reads it
      // back with readInt.
      dest.writeInt(if (rqth) 1 else 0)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<WorkerSetRqthRequest> = object : Parcelable.Creator<WorkerSetRqthRequest> {
         override fun createFromParcel(parcel: Parcel): WorkerSetRqthRequest {
            // Any non-zero int reads as true, so only 0 gives false.
            return WorkerSetRqthRequest(
                    parcel.readInt() != 0)
         }

         override fun newArray(size: Int): Array<WorkerSetRqthRequest?> {
            return arrayOfNulls(size)
         }
      }
   }
}
