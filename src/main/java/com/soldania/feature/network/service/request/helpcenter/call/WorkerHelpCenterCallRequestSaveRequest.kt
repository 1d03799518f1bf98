/*
 * Carries contentPageId, slots, phone, an optional message and an optional file list as a Moshi
 * JSON model that can also cross an Android Parcel. writeToParcel and createFromParcel must visit
 * the fields in the same order. The files are framed by a presence flag and a count.
 */
package com.soldania.feature.network.service.request.helpcenter.call

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkFile

@JsonModel(generateAdapter = true)
data class WorkerHelpCenterCallRequestSaveRequest(

    @JsonField(name = "contentPageId")
    val contentPageId: String,

    @JsonField(name = "slots")
    val slots: List<String>,

    @JsonField(name = "phone")
    val phone: String,

    @JsonField(name = "message")
    val message: String? = null,

    @JsonField(name = "files")
    val files: List<IziCoreNetworkFile>? = null,

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentPageId)
        dest.writeStringList(slots)
        dest.writeString(phone)
        dest.writeString(message)
        // Read into a local so the null check narrows its type for the branch below.
        val files = files
        if (files == null) {
            // A lone 0 stands for a null list. An empty list instead writes 1 and then a size of
            // 0, and reads back as an empty list, not null.
            dest.writeInt(0)
        } else {
            // Presence flag, then the size, then each file.
            dest.writeInt(1)
            dest.writeInt(files.size)
            files.forEach {
                dest.writeParcelable(it, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerHelpCenterCallRequestSaveRequest> =
            object : Parcelable.Creator<WorkerHelpCenterCallRequestSaveRequest> {
                // Reads the fields back in write order: createStringArrayList matches
                // writeStringList, message may come back null, and each !! throws if a required
                // field reads as null.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel) =
                    WorkerHelpCenterCallRequestSaveRequest(
                        contentPageId = parcel.readString()!!,
                        slots = parcel.createStringArrayList()!!,
                        phone = parcel.readString()!!,
                        message = parcel.readString(),
                        files = when (parcel.readInt()) {
                            // Any nonzero flag means the list is present. For files [a, b], the
                            // parcel holds 1, then 2, then two parcelables, so n is 2.
                            0 -> null
                            else -> {
                                val n = parcel.readInt()
                                ArrayList<IziCoreNetworkFile?>(n).also { filesColl ->
                                    repeat(n) {
                                        // Reads one file per counted entry, using this class's
                                        // class loader.
                                        filesColl.add(parcel.readParcelable<IziCoreNetworkFile>(WorkerHelpCenterCallRequestSaveRequest::class.java.classLoader))
                                    }
                                } as List<IziCoreNetworkFile>
                            }
                        },
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<WorkerHelpCenterCallRequestSaveRequest?>(size)
            }
    }
}
