/*
 * A credential pair of appId and clientKey, both required, read by
 * ReviewAppCredentialOutputJsonAdapter and passed as a Parcelable. writeToParcel and the Parcel
 * constructor use the order appId, then clientKey.
 */
package com.soldania.feature.network.data.model.system

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewAppCredentialOutput(
    @Json(name = "appId") val appId: String,
    @Json(name = "clientKey") val clientKey: String,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appId)
        dest.writeString(clientKey)
    }

    companion object CREATOR : Parcelable.Creator<ReviewAppCredentialOutput> {
        override fun createFromParcel(parcel: Parcel): ReviewAppCredentialOutput {
            return ReviewAppCredentialOutput(parcel)
        }

        override fun newArray(size: Int): Array<ReviewAppCredentialOutput?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both fields come from non-null properties, so the !! holds for parcels written by
     * writeToParcel; values the adapter assigns after construction are not written.
     */
    private constructor(parcel: Parcel) : this(
        appId = parcel.readString()!!,
        clientKey = parcel.readString()!!,
    )
}
