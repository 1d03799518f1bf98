/*
 * Wraps a single required contentPageId string as a Moshi JSON model that can also be written to
 * and read from an Android Parcel.
 */
package com.soldania.feature.network.service.request.helpcenter.call

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

import android.os.Parcel
import android.os.Parcelable

@JsonModel(generateAdapter = true)
data class WorkerHelpCenterCallRegisterRequest(

    @JsonField(name = "contentPageId")
    val contentPageId: String,

    ) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentPageId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerHelpCenterCallRegisterRequest> =
            object : Parcelable.Creator<WorkerHelpCenterCallRegisterRequest> {
                // The !! turns a null read back from the parcel into an exception, because
                // contentPageId cannot be null. writeToParcel only ever writes the non-null
                // property.
                override fun createFromParcel(parcel: Parcel) =
                    WorkerHelpCenterCallRegisterRequest(
                        contentPageId = parcel.readString()!!,
                    )

                override fun newArray(size: Int) = arrayOfNulls<WorkerHelpCenterCallRegisterRequest>(size)
            }
    }
}
