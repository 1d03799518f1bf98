/*
 * Holds the text of one contact reason, which its generated adapter reads from JSON and which
 * passes through Android Parcels as a single string.
 */
package com.soldania.feature.network.data.model.contact

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class WorkerContactReasonOutput(
    @Json(name = "text") val text: String = "",
) : IziCoreNetworkObject(), Parcelable {
    /**
     * Reads back the one string writeToParcel writes, and a null there fails the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
    )

    /**
     * Only text is written, so the inherited type, objectId and className are not kept across a
     * parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WorkerContactReasonOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerContactReasonOutput = WorkerContactReasonOutput(parcel)
        override fun newArray(size: Int): Array<WorkerContactReasonOutput?> = arrayOfNulls(size)
    }
}
