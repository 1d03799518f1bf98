/*
 * Holds an entry with status, title and subtitle, marked for a Moshi adapter and passed as a
 * Parcelable. status has no default and must come from the JSON, while title and subtitle fall
 * back to empty strings. The parcel holds the three strings in declaration order, and
 * createFromParcel reads them back in that same order, asserting each is non-null.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject

@JsonModel(generateAdapter = true)
data class WorkerHelpCenterContactHourOutput(
        @JsonField(name = "status") val status: String,
        @JsonField(name = "title") val title: String = "",
        @JsonField(name = "subtitle") val subtitle: String = "",
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WorkerHelpCenterContactHourOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerHelpCenterContactHourOutput = WorkerHelpCenterContactHourOutput(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<WorkerHelpCenterContactHourOutput?> = arrayOfNulls(size)
    }
}
