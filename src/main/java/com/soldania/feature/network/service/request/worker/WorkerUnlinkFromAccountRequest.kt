/*
 * A request body that carries one non-null email string, sent in JSON under the key "email". As a
 * Parcelable, it writes the string on its own, and CREATOR reads it back with a non-null
 * assertion, so a parcel holding null throws instead of building the request.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerUnlinkFromAccountRequest(
        @FieldOverride(name = "email")
        val email: String
) : Parcelable {

   override fun writeToParcel(dest: Parcel, flags: Int) {
      // The email is the only value in the parcel, so createFromParcel's single readString must
      // stay the only read to keep the two sides matched.
      dest.writeString(email)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<WorkerUnlinkFromAccountRequest> = object : Parcelable.Creator<WorkerUnlinkFromAccountRequest> {
         override fun createFromParcel(parcel: Parcel): WorkerUnlinkFromAccountRequest {
            return WorkerUnlinkFromAccountRequest(
                    parcel.readString()!!)
         }

         override fun newArray(size: Int): Array<WorkerUnlinkFromAccountRequest?> {
            return arrayOfNulls(size)
         }
      }
   }
}
