/*
 * A network model holding a value and a display text, decoded from JSON by its generated Moshi
 * adapter and carried between Android components as a Parcelable.
 */
package com.soldania.feature.network.data.model.finance.timeentry

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeEntryDetailDayOffStatusOutput(
    @Json(name = "value")
    val value: String,
    @Json(name = "text")
    val text: String = ""
) : IziCoreNetworkObject(), Parcelable {

    /**
     * Writes value then text; createFromParcel reads them back by position, so the two orders must
     * stay aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimeEntryDetailDayOffStatusOutput> {
        /**
         * Both reads use !!, so a null string in either slot throws.
         */
        override fun createFromParcel(parcel: Parcel): TimeEntryDetailDayOffStatusOutput = TimeEntryDetailDayOffStatusOutput(
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<TimeEntryDetailDayOffStatusOutput?> = arrayOfNulls(size)
    }
}
