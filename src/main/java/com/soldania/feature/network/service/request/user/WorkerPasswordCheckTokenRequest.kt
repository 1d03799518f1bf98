/*
 * Holds an email and token pair as a JSON request body. It is also Parcelable, so it can move
 * between Android components. The email is written and read before the token on both sides of the
 * parcel.
 */
package com.soldania.feature.network.service.request.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerPasswordCheckTokenRequest(
    @Json(name = "email") val email: String,
    @Json(name = "token") val token: String
) : Parcelable {
    companion object {
        /**
         * Static CREATOR field that Android uses to rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerPasswordCheckTokenRequest> =
            WorkerPasswordCheckTokenRequestCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The order here, email then token, must match the reads in createFromParcel; swapping
            // one side would put the token into email.
            writeString(email)
            writeString(token)
        }
    }

    private class WorkerPasswordCheckTokenRequestCreator :
        Parcelable.Creator<WorkerPasswordCheckTokenRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerPasswordCheckTokenRequest {
            // A null string from the parcel makes !! throw, because both properties are non-null.
            return WorkerPasswordCheckTokenRequest(
                email = parcel.readString()!!,
                token = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkerPasswordCheckTokenRequest?> {
            return arrayOfNulls(size)
        }
    }
}
