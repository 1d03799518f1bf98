/*
 * Carries one group of dispute history cells, together with the author type and optional author
 * name, across a Parcel. Each cell is written inline by its own writeToParcel and rebuilt by its
 * CREATOR, so the authorType string is read from the right place only while the cell layout stays
 * in step.
 */
package com.soldania.core.data.model.finance.fenravan.detail.history

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class SalaryEstimationDetailDisputeHistorySection(
    override val id: String,
    val cells: List<SalaryEstimationDetailDisputeHistoryCell>,
    val authorType: AuthorType,
    val author: String?,
) : Parcelable, Identifiable {
    /**
     * Stored by name and read back with valueOf, so renaming a constant makes valueOf throw on
     * parcels written under the old name.
     */
    enum class AuthorType {
        ME, SOLDANIA, SYSTEM;
    }

    /**
     * Order is id, cell count, cells, author type name, then author. Only author may be null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<SalaryEstimationDetailDisputeHistoryCell>().also { cells ->
            repeat(parcel.readInt()) {
                cells.add(SalaryEstimationDetailDisputeHistoryCell.CREATOR.createFromParcel(parcel))
            }
        },
        AuthorType.valueOf(parcel.readString()!!),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(cells.size)
        cells.forEach { cell ->
            cell.writeToParcel(parcel, flags)
        }
        parcel.writeString(authorType.name)
        // writeString accepts null and readString returns it, so author needs no presence flag.
        parcel.writeString(author)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalaryEstimationDetailDisputeHistorySection> {
        override fun createFromParcel(parcel: Parcel): SalaryEstimationDetailDisputeHistorySection {
            return SalaryEstimationDetailDisputeHistorySection(parcel)
        }

        override fun newArray(size: Int): Array<SalaryEstimationDetailDisputeHistorySection?> {
            return arrayOfNulls(size)
        }
    }
}
