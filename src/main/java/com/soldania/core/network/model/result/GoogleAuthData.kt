/*
 * Carries an id, an id token and an email, named "id", "id_token" and "email" in JSON, and can be
 * written to and rebuilt from an Android Parcel.
 */
package com.soldania.core.network.model.result

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleAuthData(
    @Json(name = "id") val id: String,
    @Json(name = "id_token") val idToken: String,
    @Json(name = "email") val email: String
) : Parcelable {

    /**
     * Reads the three strings in the order id, idToken, email, matching writeToParcel; changing
     * one order without the other swaps fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(idToken)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoogleAuthData> {
        override fun createFromParcel(parcel: Parcel): GoogleAuthData {
            return GoogleAuthData(parcel)
        }

        override fun newArray(size: Int): Array<GoogleAuthData?> {
            return arrayOfNulls(size)
        }
    }
}
