/*
 * Parcelable finance home page made of sections and an optional DSBlocInfo. writeToParcel writes
 * the section count, each section in its own format, then a presence flag and the bloc info;
 * CREATOR reads them back in that order.
 */
package com.soldania.core.data.model.finance.home

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

data class FinanceHomePage(
    val sections: List<FinanceHomeSection>,
    val blocInfo: DSBlocInfo?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.size)
        sections.forEach { it.writeToParcel(parcel, flags) }
        // A flag of 1 is followed by the bloc info. A flag of 0 stands alone and means null.
        blocInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FinanceHomePage> {
        override fun createFromParcel(parcel: Parcel): FinanceHomePage {
            val size = parcel.readInt()
            val sections = ArrayList<FinanceHomeSection>(size)
            // Each section reads its own FinanceHome entries in turn. Any change to a nested
            // format must be made on both the write side and the read side.
            repeat(size) { sections.add(FinanceHomeSection.createFromParcel(parcel)) }
            val blocInfo = parcel.readInt().let { hasBlocInfo ->
                if (hasBlocInfo != 0) DSBlocInfo.CREATOR.createFromParcel(parcel) else null
            }
            return FinanceHomePage(sections, blocInfo)
        }

        override fun newArray(size: Int): Array<FinanceHomePage?> = arrayOfNulls(size)
    }
}
