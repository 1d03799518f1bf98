/*
 * Request body that names the job alert to delete by its id. It can also be passed as a Parcelable
 * whose parcel holds just that one string.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerJobAlertDeleteRequest(
    @Json(name = "id")
    val id: String,
) : Parcelable {

    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerJobAlertDeleteRequest> =
            WorkerJobAlertDeleteRequestCreator()
    }

    class WorkerJobAlertDeleteRequestCreator :
        Parcelable.Creator<WorkerJobAlertDeleteRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerJobAlertDeleteRequest {
            return WorkerJobAlertDeleteRequest(
                id = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkerJobAlertDeleteRequest?> = arrayOfNulls(size)
    }
}
