/*
 * Groups PayslipListDetail rows under an optional title, as one section of a PayslipListPage, and
 * parcels them as title, row count, then each row.
 */
package com.soldania.core.data.model.finance.payslip.list

import android.os.Parcel
import android.os.Parcelable

data class PayslipListSection(
    val sectionTitle: String?,
    val sectionContent: List<PayslipListDetail>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeInt(sectionContent.size)
        for (detail in sectionContent) {
            detail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayslipListSection> {
        override fun createFromParcel(parcel: Parcel): PayslipListSection {
            val sectionTitle = parcel.readString()
            // The count read here must be the one written by writeToParcel; the rows that follow
            // are read one by one in the order they were written.
            val size = parcel.readInt()
            val sectionContent = ArrayList<PayslipListDetail>(size)
            repeat(size) {
                sectionContent.add(PayslipListDetail.CREATOR.createFromParcel(parcel))
            }
            return PayslipListSection(sectionTitle, sectionContent)
        }

        override fun newArray(size: Int): Array<PayslipListSection?> {
            return arrayOfNulls(size)
        }
    }
}
