/*
 * Holds three flags, ready, cv and document, and parcels them as a Parcelable, writing each as an
 * int in a fixed order that CREATOR reads back the same way.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissionPreApplicationGuardOutput(
    @Json(name = "ready") val ready: Boolean,
    @Json(name = "cv") val cv: Boolean,
    @Json(name = "document") val document: Boolean,
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as 1 or 0, and the order ready, cv, document is the only link between
        // writer and reader.
        dest.writeInt(if (ready) 1 else 0)
        dest.writeInt(if (cv) 1 else 0)
        dest.writeInt(if (document) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionPreApplicationGuardOutput> = object : Parcelable.Creator<MissionPreApplicationGuardOutput> {
            override fun createFromParcel(parcel: Parcel): MissionPreApplicationGuardOutput {
                return MissionPreApplicationGuardOutput(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MissionPreApplicationGuardOutput?> = arrayOfNulls(size)
        }
    }
}
