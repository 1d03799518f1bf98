/*
 * Wraps one mission detail header as a JSON and Parcelable network object; its parcel form is
 * exactly the wrapped header's, written by the header and read back by the header's creator.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Creates a Moshi JsonAdapter for this class
@JsonClass(generateAdapter = true)
data class MissionDetailHeaderSectionOutput(
    @Json(name = "data") val data: MissionDetailHeaderOutput,
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Only data is written, and the creator must consume the same bytes, which it does by
        // delegating to the header's creator.
        data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<MissionDetailHeaderSectionOutput> {
        override fun createFromParcel(parcel: Parcel): MissionDetailHeaderSectionOutput =
            MissionDetailHeaderSectionOutput(
                data = MissionDetailHeaderOutput.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<MissionDetailHeaderSectionOutput?> =
            arrayOfNulls(size)
    }
}
