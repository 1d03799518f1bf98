/*
 * Holds a salary estimation page: a title, a header and an ordered list of sections, parcelled by
 * hand. writeToParcel writes the title, the header, the section count and then each section. The
 * Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package com.soldania.core.data.model.finance.fenravan

import android.os.Parcel
import android.os.Parcelable

data class SalaryEstimationPage(
    val title: String,
    val header: SalaryEstimationPageHeader,
    val sections: List<SalaryEstimationPageSection>,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        SalaryEstimationPageHeader.CREATOR.createFromParcel(parcel),
        ArrayList(parcel.readInt().let {
            // The written count sets how many sections are read. List builds them in order and
            // ArrayList copies the result, so a count of 0 gives an empty list.
            List(it) {
                SalaryEstimationPageSection.CREATOR.createFromParcel(parcel)
            }
        })
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        header.writeToParcel(parcel, flags)
        parcel.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalaryEstimationPage> {
        override fun createFromParcel(parcel: Parcel): SalaryEstimationPage {
            return SalaryEstimationPage(parcel)
        }

        override fun newArray(size: Int): Array<SalaryEstimationPage?> {
            return arrayOfNulls(size)
        }
    }
}
