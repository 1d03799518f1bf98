/*
 * Groups AbsenceLateMissionCell rows under an optional title and parcels them as the title, then a
 * count, then each cell.
 */
package com.soldania.core.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable

data class AbsenceLateMissionSection(
    val sectionTitle: String?,
    val sectionContent: List<AbsenceLateMissionCell>,
) : Parcelable {
    /**
     * Reads the nullable title first, then the count, then that many cells through the cell
     * CREATOR. For example, a titled section with two cells is read as string, 2, cell, cell.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        List(parcel.readInt()) { AbsenceLateMissionCell.CREATOR.createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeInt(sectionContent.size)
        for (cell in sectionContent) {
            cell.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbsenceLateMissionSection> {
        override fun createFromParcel(parcel: Parcel): AbsenceLateMissionSection {
            return AbsenceLateMissionSection(parcel)
        }

        override fun newArray(size: Int): Array<AbsenceLateMissionSection?> {
            return arrayOfNulls(size)
        }
    }

}
