/*
 * Holds a list of AbsenceListCell rows with no title. It parcels them as a count followed by each
 * cell, and each cell writes itself.
 */
package com.soldania.core.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable

data class AbsenceListSection(
    val sectionContent:  List<AbsenceListCell>,
) : Parcelable {
    /**
     * Reads the count, then builds that many cells in order through AbsenceListCell.CREATOR,
     * mirroring writeToParcel. An empty section round-trips as a single 0.
     */
    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { AbsenceListCell.CREATOR.createFromParcel(parcel) },
    )

    /**
     * No title is written, so this layout differs from AbsenceLateMissionSection's and the two
     * are not interchangeable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sectionContent.size)
        for (cell in sectionContent) {
            cell.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbsenceListSection> {
        override fun createFromParcel(parcel: Parcel): AbsenceListSection {
            return AbsenceListSection(parcel)
        }

        override fun newArray(size: Int): Array<AbsenceListSection?> {
            return arrayOfNulls(size)
        }
    }

}
