/*
 * Carries one row of an absence or late mission list through a Parcel: an id, a title and a
 * subtitle, written as three strings in a fixed order.
 */
package com.soldania.core.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class AbsenceLateMissionCell(
    override val id: String,
    val title: String,
    val subtitle: String,
) : Identifiable, Parcelable{

    /**
     * Reads the strings by position in the order writeToParcel writes them: id, title, subtitle.
     * All three are expected to be non-null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbsenceLateMissionCell> {
        override fun createFromParcel(parcel: Parcel): AbsenceLateMissionCell {
            return AbsenceLateMissionCell(parcel)
        }

        override fun newArray(size: Int): Array<AbsenceLateMissionCell?> {
            return arrayOfNulls(size)
        }
    }
}
