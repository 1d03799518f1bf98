/*
 * One group of cash advances with an optional title. The advances are parcelled as a count
 * followed by each CashAdvance inline, then the title comes last. Reading follows the same order
 * and hands each entry to CashAdvance.CREATOR.
 */
package com.soldania.core.data.model.finance.cashadvance

import android.os.Parcel
import android.os.Parcelable

data class CashAdvanceHistorySection(
    val sectionContent: List<CashAdvance>,
    val sectionTitle: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(parcel, flags) }
        // The title comes after the list, so the reader must consume every advance before it reads
        // the title. A null title is written as null and read back as null.
        parcel.writeString(sectionTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashAdvanceHistorySection> = CashAdvanceHistorySectionCreator()
    }

    class CashAdvanceHistorySectionCreator : Parcelable.Creator<CashAdvanceHistorySection> {
        override fun createFromParcel(parcel: Parcel): CashAdvanceHistorySection {
            return CashAdvanceHistorySection(
                mutableListOf<CashAdvance>().apply {
                    repeat(parcel.readInt()) {
                        add(CashAdvance.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CashAdvanceHistorySection?> {
            return arrayOfNulls(size)
        }
    }
}
