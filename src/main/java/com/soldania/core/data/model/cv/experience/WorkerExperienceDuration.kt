/*
 * Parcels a duration as an int count followed by its unit string, and CREATOR reads them back in
 * that order.
 */
package com.soldania.core.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable

data class WorkerExperienceDuration(
    val duration: Int,
    val unit: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerExperienceDuration> {
        override fun createFromParcel(parcel: Parcel): WorkerExperienceDuration {
            return WorkerExperienceDuration(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkerExperienceDuration?> {
            return arrayOfNulls(size)
        }
    }
}
