/*
 * Request body for a worker's contact details, with every field nullable. Its generated Moshi
 * adapter turns it into JSON, and it passes between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the same fields in the same order,
 * starting with the gender presence flag.
 */
package com.soldania.feature.network.service.request.profile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class WorkerContactSetRequest(
    @Json(name = "gender") val gender: Int?,
    @Json(name = "firstname") val firstname: String?,
    @Json(name = "lastname") val lastname: String?,
    @Json(name = "dob") val dob:Date?,
    @Json(name = "nationality") val nationality:String?,
    @Json(name = "email") val email: String?,
    @Json(name = "phone") val phone: String?
):Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Android rebuilds instances from a Parcel through this static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<WorkerContactSetRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerContactSetRequest {
            return WorkerContactSetRequest(parcel)
        }

        override fun newArray(size: Int): Array<WorkerContactSetRequest?> {
            return arrayOfNulls(size)
        }
    }
    // The gender is preceded by a presence flag: 0 means null.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: gender 2 is written as 1 then 2, while a null gender is a single 0.
            parcel.writeInt(gender)
        }
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        // dob goes through Java serialization, and the constructor casts it back to Date?.
        parcel.writeSerializable(dob)
        parcel.writeString(nationality)
        parcel.writeString(email)
        parcel.writeString(phone)
    }

}
