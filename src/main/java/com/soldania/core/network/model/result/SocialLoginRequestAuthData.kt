/*
 * Holds optional Google credentials under the JSON key "google" and writes them to a Parcel behind
 * a presence marker.
 */
package com.soldania.core.network.model.result

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLoginRequestAuthData(
    @Json(name = "google") val google: GoogleAuthData? = null
) : Parcelable {

    /**
     * Reads the int marker first: 0 means there is no Google data, and any other value means
     * GoogleAuthData fields follow.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else GoogleAuthData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The marker lets null survive a Parcel round trip; when google is null, the Parcel holds
        // only the int 0.
        if (google == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        google.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialLoginRequestAuthData> {
        override fun createFromParcel(parcel: Parcel): SocialLoginRequestAuthData {
            return SocialLoginRequestAuthData(parcel)
        }

        override fun newArray(size: Int): Array<SocialLoginRequestAuthData?> {
            return arrayOfNulls(size)
        }
    }

}
