/*
 * Wraps social sign-in credentials under the JSON key "authData". fromGoogleAuthData builds a
 * request that holds only Google data. The Parcel form is just the nested
 * SocialLoginRequestAuthData's own bytes.
 */
package com.soldania.core.network.model.result

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLoginRequest(
    @Json(name = "authData") val authData: SocialLoginRequestAuthData
) : Parcelable {

    /**
     * Reads with SocialLoginRequestAuthData's creator because writeToParcel writes only authData's
     * fields, with no marker of its own in front.
     */
    constructor(parcel: Parcel) : this(SocialLoginRequestAuthData.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        authData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialLoginRequest> {
        override fun createFromParcel(parcel: Parcel): SocialLoginRequest {
            return SocialLoginRequest(parcel)
        }

        override fun newArray(size: Int): Array<SocialLoginRequest?> {
            return arrayOfNulls(size)
        }

        fun fromGoogleAuthData(authData: GoogleAuthData): SocialLoginRequest {
            return SocialLoginRequest(
                SocialLoginRequestAuthData(
                    google = authData
                )
            )
        }
    }
}
