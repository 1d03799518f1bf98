/*
 * A request body that carries an emergency contact as three non-null strings: firstname, lastname
 * and phone, each sent in JSON under a key of the same name. As a Parcelable, it writes the three
 * strings in a fixed order, and CREATOR reads them back in that order, asserting that none is
 * null.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerSetEmergencyContactRequest(
        @FieldOverride(name = "firstname")
        val firstname: String,
        @FieldOverride(name = "lastname")
        val lastname: String,
        @FieldOverride(name = "phone")
        val phone: String
) : Parcelable {

   /**
    * The write order firstname, lastname, phone must stay in step with the three reads in
    * createFromParcel, since a parcel stores values by position, not by name.
    */
   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(firstname)
      dest.writeString(lastname)
      dest.writeString(phone)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<WorkerSetEmergencyContactRequest> = object : Parcelable.Creator<WorkerSetEmergencyContactRequest> {
         override fun createFromParcel(parcel: Parcel): WorkerSetEmergencyContactRequest {
            // The arguments match the constructor order, and any null read throws a
            // NullPointerException through its !!.
            return WorkerSetEmergencyContactRequest(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
         }

         override fun newArray(size: Int): Array<WorkerSetEmergencyContactRequest?> {
            return arrayOfNulls(size)
         }
      }
   }
}
