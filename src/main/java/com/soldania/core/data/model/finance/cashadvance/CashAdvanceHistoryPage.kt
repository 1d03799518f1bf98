/*
 * Wraps the cash advance history as a list of sections. It parcels this as a section count,
 * followed by each section written in place by its own writeToParcel. The creator reads the count
 * and rebuilds each section with CashAdvanceHistorySection.CREATOR, so both sides must keep this
 * order.
 */
package com.soldania.core.data.model.finance.cashadvance

import android.os.Parcel
import android.os.Parcelable

data class CashAdvanceHistoryPage(
    val sections: List<CashAdvanceHistorySection>,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.size)
        sections.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashAdvanceHistoryPage> = CashAdvanceHistoryPageCreator()
    }

    class CashAdvanceHistoryPageCreator : Parcelable.Creator<CashAdvanceHistoryPage> {
        override fun createFromParcel(parcel: Parcel): CashAdvanceHistoryPage {
            return CashAdvanceHistoryPage(
                mutableListOf<CashAdvanceHistorySection>().apply {
                    // Each section reads exactly the bytes its writer produced, which leaves the
                    // parcel positioned at the start of the next section.
                    repeat(parcel.readInt()) {
                        add(CashAdvanceHistorySection.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CashAdvanceHistoryPage?> {
            return arrayOfNulls(size)
        }
    }
}
