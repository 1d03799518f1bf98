/*
 * A network model for a chip with a title and a color, decoded from JSON by its generated Moshi
 * adapter and passed between Android components as a Parcelable.
 */
package com.soldania.feature.network.data.model.finance.timeentry

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeEntryDetailChipOutput(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "color")
    val color: String
) : IziCoreNetworkObject(), Parcelable {

    /**
     * Writes title then color; createFromParcel reads them back in this same order, so the two
     * must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(color)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimeEntryDetailChipOutput> {
        override fun createFromParcel(parcel: Parcel): TimeEntryDetailChipOutput = TimeEntryDetailChipOutput(
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<TimeEntryDetailChipOutput?> = arrayOfNulls(size)
    }
}
