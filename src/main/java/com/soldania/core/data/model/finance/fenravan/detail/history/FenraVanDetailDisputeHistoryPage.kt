package com.soldania.core.data.model.finance.fenravan.detail.history

import android.os.Parcel
import android.os.Parcelable

data class FenraVanDetailDisputeHistoryPage(
    val sections: List<FenraVanDetailDisputeHistorySection>,
) : Parcelable {

    /**
     * A count is followed by that many sections, as writeToParcel emits them. Nothing delimits one
     * section from the next, so a section that reads or writes an extra value shifts every later
     * one.
     */
    private constructor(parcel: Parcel) : this(
        mutableListOf<FenraVanDetailDisputeHistorySection>().also { scetions ->
            repeat(parcel.readInt()) {
                scetions.add(FenraVanDetailDisputeHistorySection.CREATOR.createFromParcel(parcel))
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.size)
        sections.forEach { section ->
            section.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FenraVanDetailDisputeHistoryPage> {
        override fun createFromParcel(parcel: Parcel): FenraVanDetailDisputeHistoryPage {
            return FenraVanDetailDisputeHistoryPage(parcel)
        }

        override fun newArray(size: Int): Array<FenraVanDetailDisputeHistoryPage?> {
            return arrayOfNulls(size)
        }
    }
}
