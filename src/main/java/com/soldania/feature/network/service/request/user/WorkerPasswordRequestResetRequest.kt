/*
 * Carries the email for a password-reset request, marked for JSON adapter generation. It is also
 * Parcelable, so it can be passed inside an Android Parcel or Bundle.
 */
package com.soldania.feature.network.service.request.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerPasswordRequestResetRequest(
    @Json(name = "email") val email: String

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerPasswordRequestResetRequest> = WorkerPasswordRequestResetRequestCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // This is the only value written, and createFromParcel reads exactly one string back.
            writeString(email)
        }
    }

    private class WorkerPasswordRequestResetRequestCreator : Parcelable.Creator<WorkerPasswordRequestResetRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerPasswordRequestResetRequest {
            // !! turns a null string read from the parcel into an immediate exception, since email
            // is non-null.
            return WorkerPasswordRequestResetRequest(
                email = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkerPasswordRequestResetRequest?> {
            return arrayOfNulls(size)
        }
    }
}
