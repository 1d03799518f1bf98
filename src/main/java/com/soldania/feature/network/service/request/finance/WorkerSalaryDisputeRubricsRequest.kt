/*
 * Carries a dispute id, a message text and a list of IziCoreNetworkFile attachments, with JSON
 * keys matching the property names. writeToParcel stores the two strings, then the list size, then
 * each file. CREATOR reads them back in exactly that order, so a change to one side needs the same
 * change on the other.
 */
package com.soldania.feature.network.service.request.finance

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkFile

@GenerateAdapterAnnotation(generateAdapter = true)
public data class WorkerSalaryDisputeRubricsRequest(
    @FieldOverride(name = "id") val id: String,
    @FieldOverride(name = "message") val message: String,
    @FieldOverride(name = "files") val files: List<IziCoreNetworkFile>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(message)
            writeInt(files.size)
            for (file in files) {
                writeParcelable(file, flags)
            }
        }
    }

    public companion object CREATOR : Parcelable.Creator<WorkerSalaryDisputeRubricsRequest?> {
        override fun newArray(size: Int): Array<WorkerSalaryDisputeRubricsRequest?> =
                arrayOfNulls(size)

        /**
         * The size read first sets how many files follow; each file is unparcelled with this
         * class's class loader.
         */
        override fun createFromParcel(parcel: Parcel): WorkerSalaryDisputeRubricsRequest {
            val id = parcel.readString()
            val message = parcel.readString()
            val size = parcel.readInt()
            val files = ArrayList<IziCoreNetworkFile?>(size)
            for (i in 0 until size) {
                files.add(parcel.readParcelable<IziCoreNetworkFile>(
                        WorkerSalaryDisputeRubricsRequest::class.java.classLoader))
            }
            // The list is built with a nullable element type, and the unchecked cast passes it on
            // as non-null without checking the elements.
            @Suppress("UNCHECKED_CAST")
            return WorkerSalaryDisputeRubricsRequest(
                id = id!!,
                message = message!!,
                files = files as List<IziCoreNetworkFile>
            )
        }
    }
}
