/*
 * Holds the fields sent to create a worker, and can pass between Android components as a
 * Parcelable, while its JSON form is handled by an adapter generated from the field annotations.
 * writeToParcel and createFromParcel must keep the same field order, because the parcel stores
 * values by position only. Booleans are stored as ints, 1 for true and 0 for false.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerPreCreateRequest(
        @FieldOverride(name = "firstname") val firstname: String,
        @FieldOverride(name = "lastname") val lastname: String,
        @FieldOverride(name = "email") val email: String?,
        @FieldOverride(name = "phone") val phone: String,
        @FieldOverride(name = "password") val password: String?,
        @FieldOverride(name = "cet") val cet: Boolean,
        @FieldOverride(name = "jobReferenceConsent") val jobReferenceConsent: Boolean,
        @FieldOverride(name = "legal") val legal: Boolean = true,
        @FieldOverride(name = "source") val source: String? = null,
) : Parcelable {

    /**
     * Writes nine values in constructor order; any change here needs the same change in
     * createFromParcel, since the parcel carries no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(password)
        parcel.writeInt(if (cet) 1 else 0)
        parcel.writeInt(if (jobReferenceConsent) 1 else 0)
        parcel.writeInt(if (legal) 1 else 0)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerPreCreateRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerPreCreateRequest {
            // The non-null asserts on firstname, lastname and phone throw if the parcel holds null
            // at those positions; any non-zero int reads back as true.
            return WorkerPreCreateRequest(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<WorkerPreCreateRequest?> {
            return arrayOfNulls(size)
        }
    }
}
