/*
 * Holds a contact reason with its display text and its absence-justification flow, and makes it
 * Parcelable by hand. writeToParcel writes id, text and the flow's enum name as three strings, and
 * CREATOR reads them back in the same order.
 */
package com.soldania.core.data.model.contact

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ralrefen.ShiftAbsenceJustificationFlow
import identity.Identifiable

data class WorkerContactReason(
    override val id: String,
    val text: String,
    val flow: ShiftAbsenceJustificationFlow
) : Identifiable, Parcelable {
    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerContactReason> {
            override fun createFromParcel(parcel: Parcel) = WorkerContactReason(
                id = parcel.readString()!!,
                text = parcel.readString()!!,
                flow = ShiftAbsenceJustificationFlow.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<WorkerContactReason?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        dest.writeString(flow.name)
    }
}
