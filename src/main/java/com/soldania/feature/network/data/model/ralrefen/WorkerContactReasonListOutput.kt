/*
 * Holds the list of contact reasons read from JSON, defaulting to empty when the list is omitted.
 * Only the list goes into a parcel: its size first, then each element in turn. createFromParcel
 * reads the count and rebuilds that many elements, so both sides must change together.
 */
package com.soldania.feature.network.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerContactReasonListOutput(
    @Json(name = "list")
    val list: List<WorkerContactReasonOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        list.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<WorkerContactReasonListOutput> {

        override fun createFromParcel(source: Parcel): WorkerContactReasonListOutput {
            // Example: two reasons come back as the int 2 followed by two text and
            // justificationFlow pairs.
            val list = MutableList(source.readInt()) {
                WorkerContactReasonOutput.CREATOR.createFromParcel(source)
            }
            return WorkerContactReasonListOutput(list)
        }

        override fun newArray(size: Int): Array<WorkerContactReasonListOutput?> = arrayOfNulls(size)
    }
}
