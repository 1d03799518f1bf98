/*
 * Wraps a list of WorkerContactReason so the whole list travels as one Parcelable. writeToParcel
 * writes the element count, then each element in list order. CREATOR builds a list of that size by
 * reading each element back through WorkerContactReason.CREATOR.
 */
package com.soldania.core.data.model.contact

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class to give the list of [WorkerContactReason] a parcelable.
 */
data class WorkerContactReasonList(val list: List<WorkerContactReason>) : Parcelable {
    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerContactReasonList> {
            override fun createFromParcel(parcel: Parcel): WorkerContactReasonList = WorkerContactReasonList(
                list = MutableList(parcel.readInt()) {
                    @Suppress("DEPRECATION")
                    WorkerContactReason.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<WorkerContactReasonList?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        list.forEach { item ->
            item.writeToParcel(dest, flags)
        }
    }
}
