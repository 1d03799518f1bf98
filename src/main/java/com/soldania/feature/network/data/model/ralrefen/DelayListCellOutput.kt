/*
 * Carries a required title and an optional subtitle, read from JSON through its Moshi adapter and
 * passed between Android components as a Parcelable.
 */
package com.soldania.feature.network.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DelayListCellOutput(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String? = null
) : IziCoreNetworkObject(), Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; title is never written as null, so the
     * assertion holds for parcels this class produced.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DelayListCellOutput> {
        override fun createFromParcel(parcel: Parcel) = DelayListCellOutput(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DelayListCellOutput>(size)
    }
}
