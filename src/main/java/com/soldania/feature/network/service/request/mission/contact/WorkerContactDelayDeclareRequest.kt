/*
 * Request body holding one integer "time" for a delay declaration, readable and writable as JSON
 * through Moshi and written to an Android Parcel as a single int.
 */
package com.soldania.feature.network.service.request.mission.contact

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerContactDelayDeclareRequest(
    @Json(name = "time")
    val time: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel holds only this int, which createFromParcel reads back with readInt, so a new
        // field must be added to both methods in the same order.
        parcel.writeInt(time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerContactDelayDeclareRequest> =
            DelayDeclareRequestCreator()
    }

    class DelayDeclareRequestCreator : Parcelable.Creator<WorkerContactDelayDeclareRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerContactDelayDeclareRequest {
            return WorkerContactDelayDeclareRequest(
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<WorkerContactDelayDeclareRequest?> {
            return arrayOfNulls(size)
        }
    }
}
