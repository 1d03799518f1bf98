/*
 * Carries one integer, storeVersion, as a request body. The generated Moshi adapter writes it to
 * JSON under "storeVersion", and the Parcelable members let it pass between Android components.
 */
package com.soldania.feature.network.service.request.system

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class UpgradeAppRequest(
    @FieldOverride(name = "storeVersion")
    val storeVersion: Int
) : Parcelable {

    /**
     * The single int written here is the one createFromParcel reads back with readInt, so both
     * sides must keep the same type and order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(storeVersion)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeAppRequest> =
            object : Parcelable.Creator<UpgradeAppRequest> {
                override fun createFromParcel(parcel: Parcel): UpgradeAppRequest =
                    UpgradeAppRequest(
                        storeVersion = parcel.readInt()
                    )

                override fun newArray(size: Int): Array<UpgradeAppRequest?> = arrayOfNulls(size)
            }
    }
}
