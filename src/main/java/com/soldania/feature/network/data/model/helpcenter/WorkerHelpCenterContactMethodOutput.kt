/*
 * Holds one contact method and its status, decoded from JSON by its adapter and passed between
 * Android components as a Parcelable that writes the two strings and reads them back in the same
 * order.
 */
package com.soldania.feature.network.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerHelpCenterContactMethodOutput(
    @Json(name = "method")
    val method: String,
    @Json(name = "status")
    val status: String
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(method)
        dest.writeString(status)
    }

    class ParcelCreator : Parcelable.Creator<WorkerHelpCenterContactMethodOutput> {
        /**
         * Reads must match writeToParcel's order, method first and then status; only these two
         * values cross the parcel.
         */
        override fun createFromParcel(parcel: Parcel) = WorkerHelpCenterContactMethodOutput(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<WorkerHelpCenterContactMethodOutput?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerHelpCenterContactMethodOutput> = ParcelCreator()
    }
}
