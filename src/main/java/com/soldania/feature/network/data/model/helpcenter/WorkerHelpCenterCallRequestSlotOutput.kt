/*
 * A single call-request slot made of a label, which defaults to empty, and a time range, read from
 * JSON and carried in Parcels. The parcel holds the label string followed directly by the range's
 * own parcel data. createFromParcel reads them back in that order and hands the parcel to
 * TimeRangeOutput.CREATOR at the position where the range starts.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.TimeRangeOutput

@JsonModel(generateAdapter = true)
data class WorkerHelpCenterCallRequestSlotOutput(
        @JsonField(name = "label") val label: String = "",
        @JsonField(name = "range") val range: TimeRangeOutput,
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        range.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WorkerHelpCenterCallRequestSlotOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerHelpCenterCallRequestSlotOutput = WorkerHelpCenterCallRequestSlotOutput(
                parcel.readString()!!,
                TimeRangeOutput.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<WorkerHelpCenterCallRequestSlotOutput?> = arrayOfNulls(size)
    }
}
