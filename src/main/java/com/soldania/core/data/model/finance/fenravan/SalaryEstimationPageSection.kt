/*
 * Groups salary estimation cells under a title, together with a section type, and is parcelled by
 * hand. writeToParcel writes the id, the title, the cell count, each cell, then the type's enum
 * name. The Parcel constructor used by CREATOR reads the same sequence.
 */
package com.soldania.core.data.model.finance.fenravan

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class SalaryEstimationPageSection(
    override val id: String,
    val sectionTitle: String,
    val sectionContent: List<SalaryEstimationPageCell>,
    val sectionType: SalaryPageSectionType
) : Parcelable, Identifiable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList(parcel.readInt().let {
            // Reads exactly the written number of cells before the type name. A wrong count would
            // make the type read land on cell data.
            List(it) {
                SalaryEstimationPageCell.CREATOR.createFromParcel(parcel)
            }
        }),
        SalaryPageSectionType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(sectionTitle)
        parcel.writeInt(sectionContent.size)
        for (cell in sectionContent) {
            cell.writeToParcel(parcel, flags)
        }
        // The type is stored as its enum name and restored with valueOf, which throws on a name
        // the enum lacks.
        parcel.writeString(sectionType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalaryEstimationPageSection> {
        override fun createFromParcel(parcel: Parcel): SalaryEstimationPageSection {
            return SalaryEstimationPageSection(parcel)
        }

        override fun newArray(size: Int): Array<SalaryEstimationPageSection?> {
            return arrayOfNulls(size)
        }
    }

    enum class SalaryPageSectionType {
        NO_AMOUNT,
        NO_SUBTITLE,
        FULL
    }
}
