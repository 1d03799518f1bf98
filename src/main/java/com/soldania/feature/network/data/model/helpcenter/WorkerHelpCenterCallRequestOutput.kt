/*
 * Models a help-center call request: a content page title, a subtitle and a list of call slots
 * that defaults to empty when JSON omits it. Parceling writes contentPageTitle, then the slot
 * count, then each slot through its own writeToParcel, then subtitle, and createFromParcel reads
 * them back in that exact order.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject

@JsonModel(generateAdapter = true)
data class WorkerHelpCenterCallRequestOutput(
    @JsonName(name = "contentPageTitle")
    val contentPageTitle: String,
    @JsonName(name = "slots")
    val slots: List<WorkerHelpCenterCallRequestSlotOutput> = emptyList(),
    @JsonName(name = "subtitle")
    val subtitle: String,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(contentPageTitle)
        // The count is written first because the slots follow one after another with no separator,
        // and the reader needs it to know how many to read back.
        writeInt(slots.size)
        slots.forEach { it.writeToParcel(dest, flags) }
        writeString(subtitle)
    }

    class CallRequestOutputCreator : Parcelable.Creator<WorkerHelpCenterCallRequestOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerHelpCenterCallRequestOutput = with(parcel) {
            WorkerHelpCenterCallRequestOutput(
                contentPageTitle = readString()!!,
                slots = mutableListOf<WorkerHelpCenterCallRequestSlotOutput>().apply {
                    // readInt() is evaluated once to fix the loop count; this@with passes the
                    // parcel, not the list being filled, to the slot creator.
                    repeat(readInt()) {
                        add(WorkerHelpCenterCallRequestSlotOutput.CREATOR.createFromParcel(this@with))
                    }
                },
                subtitle = readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkerHelpCenterCallRequestOutput?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Static CREATOR field, which Android requires to rebuild a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerHelpCenterCallRequestOutput> = CallRequestOutputCreator()
    }
}
