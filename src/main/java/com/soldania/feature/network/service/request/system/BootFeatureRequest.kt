/*
 * Carries one required text identifier as a request body. The generated Moshi adapter writes it to
 * JSON under the key "udid", and the Parcelable members let it pass between Android components.
 */
package com.soldania.feature.network.service.request.system

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class BootFeatureRequest(
    @FieldOverride(name = "udid")
    val udid: String
) : Parcelable {

    /**
     * Writes only udid, and createFromParcel reads it back with readString, so both sides must
     * keep the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(udid)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BootFeatureRequest> =
            object : Parcelable.Creator<BootFeatureRequest> {
                override fun createFromParcel(parcel: Parcel): BootFeatureRequest =
                    BootFeatureRequest(
                        udid = parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<BootFeatureRequest?> = arrayOfNulls(size)
            }
    }
}
