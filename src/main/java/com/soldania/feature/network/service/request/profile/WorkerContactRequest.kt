/*
 * Carries a worker's contact details as seven nullable fields that Moshi maps to JSON under the
 * names in the Json annotations, and that Android can pass between components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because a
 * Parcel stores values by position, not by name.
 */
package com.soldania.feature.network.service.request.profile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class WorkerContactRequest(
    @Json(name = "gender")
    val gender: Int?,
    @Json(name = "firstname")
    val firstname: String?,
    @Json(name = "lastname")
    val lastname: String?,
    @Json(name = "dob")
    val dob: Date?,
    @Json(name = "nationality")
    val nationality: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "phone")
    val phone: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the gender value; 0 alone means null
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gender)
        }
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        // The Date goes through Java serialization, and a null Date written here comes back as
        // null from readSerializable.
        parcel.writeSerializable(dob)
        parcel.writeString(nationality)
        parcel.writeString(email)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WorkerContactRequest> {
        /**
         * Reads the fields in write order. For gender the first int is the presence flag, so a 1
         * followed by 3 yields 3, while a lone 0 yields null and reads nothing more.
         */
        override fun createFromParcel(parcel: Parcel): WorkerContactRequest = WorkerContactRequest(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )
        override fun newArray(size: Int): Array<WorkerContactRequest?> = arrayOfNulls(size)
    }
}
