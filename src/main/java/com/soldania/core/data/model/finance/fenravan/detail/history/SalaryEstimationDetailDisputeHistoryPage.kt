/*
 * Holds the sections of a dispute history page, parcelled by hand as a count followed by each
 * section in list order. The private Parcel constructor, reached through CREATOR, reads the count
 * once and then reads that many sections through
 * SalaryEstimationDetailDisputeHistorySection.CREATOR.
 */
package com.soldania.core.data.model.finance.fenravan.detail.history

import android.os.Parcel
import android.os.Parcelable

data class SalaryEstimationDetailDisputeHistoryPage(
    val sections: List<SalaryEstimationDetailDisputeHistorySection>,
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        mutableListOf<SalaryEstimationDetailDisputeHistorySection>().also { scetions ->
            repeat(parcel.readInt()) {
                scetions.add(SalaryEstimationDetailDisputeHistorySection.CREATOR.createFromParcel(parcel))
            }
        },
    )

    /**
     * The count comes first so the reader knows how many sections to build. An empty list writes
     * only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.size)
        sections.forEach { section ->
            section.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalaryEstimationDetailDisputeHistoryPage> {
        override fun createFromParcel(parcel: Parcel): SalaryEstimationDetailDisputeHistoryPage {
            return SalaryEstimationDetailDisputeHistoryPage(parcel)
        }

        override fun newArray(size: Int): Array<SalaryEstimationDetailDisputeHistoryPage?> {
            return arrayOfNulls(size)
        }
    }
}
