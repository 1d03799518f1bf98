/*
 * Holds an option for a multiple-choice picker whose id may be absent, so unlike WorkerPicker it
 * is not Identifiable. It parcels the nullable id ahead of the title.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable

data class WorkerPickerMulti(
    val id: String?,
    val title: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerPickerMulti> =
            object : Parcelable.Creator<WorkerPickerMulti> {
                // The id read keeps null as null, while the title read is asserted non-null,
                // matching the nullability of the constructor parameters.
                override fun createFromParcel(source: Parcel): WorkerPickerMulti =
                    WorkerPickerMulti(
                        source.readString(),
                        source.readString()!!
                    )

                override fun newArray(size: Int): Array<WorkerPickerMulti?> =
                    arrayOfNulls(size)
            }
    }
}
