/*
 * Wraps an optional staff hint and a list of contact reasons, which its generated adapter reads
 * from JSON and which pass through Android Parcels. The parcel layout is a 0/1 presence flag, then
 * the hint's own fields if the flag is 1, then a list size, then each reason in order.
 */
package com.soldania.feature.network.data.model.contact

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.StafferHintOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class WorkerContactReasonListOutput(
    @Json(name = "stafferHint") val stafferHint: StafferHintOutput? = null,
    @Json(name = "list") val list: List<WorkerContactReasonOutput> = listOf(),
) : IziCoreNetworkObject(), Parcelable {
    /**
     * The first int is the presence flag, and any nonzero value means a full StafferHintOutput
     * follows. The second int sizes the list and says how many reasons to read; for example, 2
     * reads two reasons.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else StafferHintOutput.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { size ->
            ArrayList<WorkerContactReasonOutput>(size).apply {
                repeat(size) {
                    add(WorkerContactReasonOutput.CREATOR.createFromParcel(parcel))
                }
            }
        },
    )

    /**
     * The hint is written inline through its own writeToParcel rather than writeParcelable, which
     * is why the constructor reads it through CREATOR directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (stafferHint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stafferHint.writeToParcel(parcel, flags)
        }
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WorkerContactReasonListOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerContactReasonListOutput =
            WorkerContactReasonListOutput(parcel)

        override fun newArray(size: Int): Array<WorkerContactReasonListOutput?> = arrayOfNulls(size)
    }
}
