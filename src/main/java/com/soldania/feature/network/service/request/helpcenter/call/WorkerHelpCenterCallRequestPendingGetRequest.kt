/*
 * Wraps a single required id string as a Moshi JSON model that can also be written to and read
 * from an Android Parcel.
 */
package com.soldania.feature.network.service.request.helpcenter.call

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

import android.os.Parcel
import android.os.Parcelable

@JsonModel(generateAdapter = true)
data class WorkerHelpCenterCallRequestPendingGetRequest(

    @JsonField(name = "id")
    val id: String,

    ) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerHelpCenterCallRequestPendingGetRequest> =
            object : Parcelable.Creator<WorkerHelpCenterCallRequestPendingGetRequest> {
                // Reads id back in the order it was written. The !! throws if the parcel holds
                // null where a non-null id is required.
                override fun createFromParcel(parcel: Parcel) =
                    WorkerHelpCenterCallRequestPendingGetRequest(
                        id = parcel.readString()!!,
                    )

                override fun newArray(size: Int) = arrayOfNulls<WorkerHelpCenterCallRequestPendingGetRequest>(size)
            }
    }
}
