/*
 * Holds a session token from the network as a data object that can also pass through an Android
 * Parcel. Its JSON name is fixed to sessionToken, and a missing value defaults to an empty string.
 */
package com.soldania.feature.network.data.model

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class SessionTokenOutput(
    @FieldOverride(
        name = "sessionToken",
    ) val sessionToken: String = "",
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Only the token is written, so createFromParcel reads back exactly one string, and
        // nothing else the object holds is carried across.
        parcel.writeString(sessionToken)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<SessionTokenOutput> {
                override fun createFromParcel(source: Parcel) =
                    SessionTokenOutput(
                        source.readString()!!,
                    )

                override fun newArray(size: Int): Array<SessionTokenOutput?> = arrayOfNulls(size)
            }
    }
}
