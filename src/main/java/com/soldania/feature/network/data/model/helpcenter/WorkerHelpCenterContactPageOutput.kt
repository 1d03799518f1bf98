/*
 * Describes a help-center contact page: a title, an sla number, a list of contact methods and a
 * contact-hour record. It is decoded from JSON by its adapter and parcelled by writing each part
 * in a fixed order that the creator reads back in the same order.
 */
package com.soldania.feature.network.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerHelpCenterContactPageOutput(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "sla")
    val sla: Int,
    @Json(name = "methods")
    val methods: List<WorkerHelpCenterContactMethodOutput>,
    @Json(name = "contact")
    val contact: WorkerHelpCenterContactHourOutput
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(sla)
        // The count goes first so that createFromParcel knows how many method entries to read. For
        // example, two methods give the int 2, then each method's two strings, then the contact
        // record.
        dest.writeInt(methods.size)
        for (method in methods) {
            method.writeToParcel(dest, flags)
        }
        contact.writeToParcel(dest, flags)
    }

    class ParcelCreator() : Parcelable.Creator<WorkerHelpCenterContactPageOutput> {
        /**
         * Each nested CREATOR consumes exactly what its own writeToParcel wrote, so the order here
         * must stay in step with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = WorkerHelpCenterContactPageOutput(
            parcel.readString()!!,
            parcel.readInt(),
            mutableListOf<WorkerHelpCenterContactMethodOutput>().apply {
                repeat(parcel.readInt()) {
                    add(WorkerHelpCenterContactMethodOutput.CREATOR.createFromParcel(parcel))
                }
            },
            WorkerHelpCenterContactHourOutput.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<WorkerHelpCenterContactPageOutput?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerHelpCenterContactPageOutput> = ParcelCreator()
    }
}
