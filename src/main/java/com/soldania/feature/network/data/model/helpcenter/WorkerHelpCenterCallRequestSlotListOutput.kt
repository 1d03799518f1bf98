/*
 * Holds a list of call-request slots with a subtitle, parsed from JSON by its Moshi adapter and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must keep
 * the same field order: slot count, each slot, then subtitle.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject

import java.util.ArrayList

@JsonModel(generateAdapter = true)
data class WorkerHelpCenterCallRequestSlotListOutput(
        @JsonField(name = "list") val list: List<WorkerHelpCenterCallRequestSlotOutput> = emptyList(),
        @JsonField(name = "subtitle") val subtitle: String,
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many slots to read back, and an empty list
        // writes just 0. Only list and subtitle go into the parcel.
        parcel.writeInt(list.size)
        for (slot in list) {
            slot.writeToParcel(parcel, flags)
        }
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WorkerHelpCenterCallRequestSlotListOutput> {

        override fun createFromParcel(parcel: Parcel): WorkerHelpCenterCallRequestSlotListOutput {
            val size = parcel.readInt()
            val list = ArrayList<WorkerHelpCenterCallRequestSlotOutput>(size)
            repeat(size) {
                list.add(WorkerHelpCenterCallRequestSlotOutput.CREATOR.createFromParcel(parcel))
            }
            return WorkerHelpCenterCallRequestSlotListOutput(list, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WorkerHelpCenterCallRequestSlotListOutput?> = arrayOfNulls(size)
    }
}
