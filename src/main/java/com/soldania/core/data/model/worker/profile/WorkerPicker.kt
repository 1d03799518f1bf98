/*
 * Holds a selectable option with an id and a display title, parcelled as two strings that are
 * written and read back in that order.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class WorkerPicker(
    override val id: String,
    val title: String
) : Parcelable, Identifiable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerPicker> =
            object : Parcelable.Creator<WorkerPicker> {
                // Both reads use !!, so a null id or title in the parcel throws a
                // NullPointerException instead of producing a picker.
                override fun createFromParcel(source: Parcel): WorkerPicker =
                    WorkerPicker(source.readString()!!, source.readString()!!)

                override fun newArray(size: Int): Array<WorkerPicker?> = arrayOfNulls(size)
            }
    }
}
