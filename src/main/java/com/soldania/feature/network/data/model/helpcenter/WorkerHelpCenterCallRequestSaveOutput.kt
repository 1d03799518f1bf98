/*
 * Carries the hours string for a saved call request, read from JSON as a required field and made
 * Parcelable by writing and reading that single string.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject

@JsonModel(generateAdapter = true)
data class WorkerHelpCenterCallRequestSaveOutput(
    @JsonName(name = "hours")
    val hours: String,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(hours)
    }

    class CallRequestSaveOutputCreator : Parcelable.Creator<WorkerHelpCenterCallRequestSaveOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerHelpCenterCallRequestSaveOutput = with(parcel) {
            // readString()!! throws if the parcel holds null there; writeToParcel writes the
            // non-null hours, so a parcel written by this class yields a value.
            WorkerHelpCenterCallRequestSaveOutput(hours = readString()!!)
        }

        override fun newArray(size: Int): Array<WorkerHelpCenterCallRequestSaveOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerHelpCenterCallRequestSaveOutput> = CallRequestSaveOutputCreator()
    }
}
