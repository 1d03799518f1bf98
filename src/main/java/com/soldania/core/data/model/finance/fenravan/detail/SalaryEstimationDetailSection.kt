/*
 * Holds a list of detail cells with an optional title, parcelled by hand as the cell count, each
 * cell, then the title. The private Parcel constructor, called from CREATOR, reads the parts in
 * that order.
 */
package com.soldania.core.data.model.finance.fenravan.detail

import android.os.Parcel
import android.os.Parcelable

data class SalaryEstimationDetailSection(
    val sectionContent: List<SalaryEstimationDetailCell>,
    val sectionTitle: String?,
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        mutableListOf<SalaryEstimationDetailCell>().also { cells ->
            repeat(parcel.readInt()) {
                // repeat reads the count once and calls the cell creator that many times, so a
                // count of 0 leaves an empty mutable list.
                cells.add(SalaryEstimationDetailCell.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sectionContent.size)
        sectionContent.forEach { cell ->
            cell.writeToParcel(parcel, flags)
        }
        // The nullable title is written after the cells, so the reader must consume every cell
        // before reaching it.
        parcel.writeString(sectionTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalaryEstimationDetailSection> {
        override fun createFromParcel(parcel: Parcel): SalaryEstimationDetailSection {
            return SalaryEstimationDetailSection(parcel)
        }

        override fun newArray(size: Int): Array<SalaryEstimationDetailSection?> {
            return arrayOfNulls(size)
        }
    }
}
