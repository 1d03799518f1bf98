/*
 * Carries three Boolean flags and makes them Parcelable, writing each as an int and reading them
 * back in the same order.
 */
package com.soldania.core.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable

data class MissionGuard(
    val ready: Boolean,
    val cv: Boolean,
    val document: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (ready) 1 else 0)
        parcel.writeInt(if (cv) 1 else 0)
        parcel.writeInt(if (document) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MissionGuard> {
        override fun createFromParcel(parcel: Parcel): MissionGuard {
            // Arguments are read in write order (ready, cv, document); reordering either side
            // would silently swap flags.
            return MissionGuard(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MissionGuard?> {
            return arrayOfNulls(size)
        }
    }
}
