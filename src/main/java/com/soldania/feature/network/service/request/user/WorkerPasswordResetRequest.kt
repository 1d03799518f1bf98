/*
 * Holds the email, token and new password sent to complete a password reset. It is marked for JSON
 * adapter generation and is Parcelable. The three strings go into and come out of the parcel in
 * the same fixed order.
 */
package com.soldania.feature.network.service.request.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerPasswordResetRequest(
    @Json(name = "email") val email: String,
    @Json(name = "token") val token: String,
    @Json(name = "password") val password: String

) : Parcelable {
    companion object {
        /**
         * Static CREATOR, as Android requires for rebuilding a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerPasswordResetRequest> = WorkerPasswordResetRequestCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The order is email, token, password; createFromParcel must read the same order, or
            // the values would land in the wrong properties.
            writeString(email)
            writeString(token)
            writeString(password)
        }
    }

    private class WorkerPasswordResetRequestCreator : Parcelable.Creator<WorkerPasswordResetRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerPasswordResetRequest {
            // Each !! throws if the parcel yields a null string, because all three properties are
            // non-null.
            return WorkerPasswordResetRequest(
                email = parcel.readString()!!,
                token = parcel.readString()!!,
                password = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkerPasswordResetRequest?> {
            return arrayOfNulls(size)
        }
    }
}
