package com.soldania.core.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable
import java.util.Date

/**
 * Representing an absence retrieved from a shift
 *
 * @property id The id of the absence
 * @property startDate The start date
 * @property endDate The end date
 */
data class ShiftAbsence(
    override val id: String,
    val startDate: Date,
    val endDate: Date
): Identifiable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order here (id, start date, end date) must match the reads in
        // createFromParcel.
        dest.writeString(id)
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShiftAbsence> = ShiftAbsenceCreator()
    }

    class ShiftAbsenceCreator : Parcelable.Creator<ShiftAbsence> {

        override fun createFromParcel(parcel: Parcel): ShiftAbsence {
            // Throws if the parcel holds a null id, or if either serialized value is not a Date.
            return ShiftAbsence(
                id = parcel.readString()!!,
                startDate = parcel.readSerializable() as Date,
                endDate = parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<ShiftAbsence?> {
            return arrayOfNulls(size)
        }

    }
}
