/*
 * Holds a worker's travel settings: an optional Address, car and driving-licence flags, and a
 * working radius. It parcels them in a fixed order so the creator can rebuild them by position.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable

data class WorkerTravelPreferences(
    val address: Address?,
    val hasCar: Boolean,
    val hasDrivingLicence: Boolean,
    val workingRadius: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The layout is an int flag for whether the address is present, the address fields when it is,
     * then the two booleans as 1 or 0, then the radius as a plain int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }
        dest.writeInt(if (hasCar) 1 else 0)
        dest.writeInt(if (hasDrivingLicence) 1 else 0)
        dest.writeInt(workingRadius)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerTravelPreferences> =
            object : Parcelable.Creator<WorkerTravelPreferences> {
                // Kotlin evaluates the arguments left to right, so the flag and address are read
                // before the booleans; any non-zero int reads as true, so 1 then 0 gives hasCar
                // true and hasDrivingLicence false.
                override fun createFromParcel(source: Parcel): WorkerTravelPreferences =
                    WorkerTravelPreferences(
                        if (source.readInt() == 0) null
                        else Address.CREATOR.createFromParcel(source),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readInt()
                    )

                override fun newArray(size: Int): Array<WorkerTravelPreferences?> =
                    arrayOfNulls(size)
            }
    }
}
