/*
 * Holds one contact reason with display text and a required justificationFlow; text defaults to
 * empty when JSON omits it. The parcel holds text then justificationFlow, read back in the same
 * order. The list class relies on this when it parcels many reasons back to back.
 */
package com.soldania.feature.network.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerContactReasonOutput(
    @Json(name = "text")
    val text: String = "",
    @Json(name = "justificationFlow")
    val justificationFlow: String,
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(justificationFlow)
    }

    companion object CREATOR : Parcelable.Creator<WorkerContactReasonOutput> {
        override fun createFromParcel(source: Parcel) = WorkerContactReasonOutput(
                text = source.readString()!!,
                justificationFlow = source.readString()!!
        )

        override fun newArray(size: Int): Array<WorkerContactReasonOutput?> = arrayOfNulls(size)
    }
}
