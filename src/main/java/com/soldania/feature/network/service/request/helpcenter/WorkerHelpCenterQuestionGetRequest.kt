/*
 * Carries an optional id and tag as a Moshi-mapped JSON model that can also travel through an
 * Android Parcel. writeToParcel and CREATOR must write and read the two strings in the same order,
 * id then tag, and both accept null.
 */
package com.soldania.feature.network.service.request.helpcenter

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

import android.os.Parcel
import android.os.Parcelable

@JsonModel(generateAdapter = true)
data class WorkerHelpCenterQuestionGetRequest(

    @JsonField(name = "id")
    val id: String?,

    @JsonField(name = "tag")
    val tag: String?,

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerHelpCenterQuestionGetRequest> =
            object : Parcelable.Creator<WorkerHelpCenterQuestionGetRequest> {
                override fun createFromParcel(parcel: Parcel) =
                    WorkerHelpCenterQuestionGetRequest(
                        id = parcel.readString(),
                        tag = parcel.readString(),
                    )

                override fun newArray(size: Int) = arrayOfNulls<WorkerHelpCenterQuestionGetRequest>(size)
            }
    }
}
