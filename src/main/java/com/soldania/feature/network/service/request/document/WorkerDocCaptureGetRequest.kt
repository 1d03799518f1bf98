/*
 * Request naming the document types to fetch, an optional source and a filterExisting flag. It
 * converts to JSON through a generated Moshi adapter and can be passed between Android components
 * as a Parcelable. writeToParcel and createFromParcel must use the same sequence: set size, each
 * string, source, then the flag as an int.
 */
package com.soldania.feature.network.service.request.document

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerDocCaptureGetRequest(
    @FieldOverride(name = "documentTypes")
    val documentTypes: Set<String>,
    @FieldOverride(name = "source")
    val source: String?,
    @FieldOverride(name = "filterExisting")
    val filterExisting: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so the creator knows how many strings to read back.
        dest.writeInt(documentTypes.size)
        documentTypes.forEach { dest.writeString(it) }
        dest.writeString(source)
        // The Boolean is stored as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (filterExisting) 1 else 0)
    }

    class CaptureGetRequestCreator : Parcelable.Creator<WorkerDocCaptureGetRequest> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): WorkerDocCaptureGetRequest {
            val count = parcel.readInt()
            // LinkedHashSet keeps the parcel order, and a repeated string would collapse into one
            // entry.
            val set = LinkedHashSet<String?>(count)
            for (i in 0 until count) {
                set.add(parcel.readString())
            }
            // Strings read from the parcel are taken as they are, without a null check
            return WorkerDocCaptureGetRequest(
                set as Set<String>,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WorkerDocCaptureGetRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerDocCaptureGetRequest> = CaptureGetRequestCreator()
    }
}
