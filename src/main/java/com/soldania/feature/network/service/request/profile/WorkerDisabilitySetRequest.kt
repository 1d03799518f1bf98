/*
 * Request body carrying one required integer, rate. Its generated adapter turns it into JSON, and
 * it passes between Android components as a Parcelable that holds just that single int.
 */
package com.soldania.feature.network.service.request.profile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerDisabilitySetRequest(
    @Json(name = "rate") val rate: Int
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<WorkerDisabilitySetRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerDisabilitySetRequest {
            return WorkerDisabilitySetRequest(parcel)
        }

        override fun newArray(size: Int): Array<WorkerDisabilitySetRequest?> {
            return arrayOfNulls(size)
        }
    }
    private constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must stay paired with the private constructor, which reads this one int back.
        parcel.writeInt(rate)
    }

}
