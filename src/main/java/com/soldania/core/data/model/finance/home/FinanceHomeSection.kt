/*
 * Parcelable group of FinanceHome entries with an optional title. The entries are written as a
 * count followed by each entry, then the title comes last.
 */
package com.soldania.core.data.model.finance.home

import android.os.Parcel
import android.os.Parcelable

data class FinanceHomeSection(
    val sectionContent: List<FinanceHome>,
    val sectionTitle: String?
) : Parcelable {

    fun isSectionContentEmpty() = sectionContent.isEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(parcel, flags) }
        // The title comes after the entries, so the reader has to consume every entry before it
        // can read the title.
        parcel.writeString(sectionTitle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FinanceHomeSection> {
        override fun createFromParcel(parcel: Parcel): FinanceHomeSection {
            val size = parcel.readInt()
            val sectionContent = ArrayList<FinanceHome>(size)
            // The size written by writeToParcel sets both the list capacity and how many entries
            // are read.
            repeat(size) { sectionContent.add(FinanceHome.createFromParcel(parcel)) }
            return FinanceHomeSection(
                sectionContent,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FinanceHomeSection?> = arrayOfNulls(size)
    }
}
