/*
 * Holds an id plus start and end Dates and parcels them. The Dates go through Java serialization
 * and are read back in the same order: id, startDate, endDate.
 */
package com.soldania.core.data.model.mission.shift

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable
import java.util.Date

data class ShiftAbsence(
    override val id: String,
    val startDate: Date,
    val endDate: Date
) : Parcelable, Identifiable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ShiftAbsence> =
            object : Parcelable.Creator<ShiftAbsence> {
                override fun createFromParcel(source: Parcel) = ShiftAbsence(source)
                override fun newArray(size: Int) = arrayOfNulls<ShiftAbsence?>(size)
            }
    }

    /**
     * The casts to Date throw if the parcel holds null or a non-Date at that position, and
     * readString()!! throws on a null id.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        startDate = parcel.readSerializable() as Date,
        endDate = parcel.readSerializable() as Date
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }
}
