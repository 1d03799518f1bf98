/*
 * Bundles PayslipPayDetail rows under an optional title for passing through a Parcel. The title
 * goes first, then a count, then each detail in list order.
 */
package com.soldania.core.data.model.finance.payslip.detail

import android.os.Parcel
import android.os.Parcelable

data class PayslipPayDetailSection(
    val sectionTitle: String?,
    val sectionContent: List<PayslipPayDetail>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        // The count lets createFromParcel size its list and stop after exactly that many details;
        // an empty section writes 0 and reads back as an empty list.
        parcel.writeInt(sectionContent.size)
        for (detail in sectionContent) {
            detail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayslipPayDetailSection> {
        override fun createFromParcel(parcel: Parcel): PayslipPayDetailSection {
            val sectionTitle = parcel.readString()
            val size = parcel.readInt()
            val sectionContent = ArrayList<PayslipPayDetail>(size)
            repeat(size) {
                sectionContent.add(PayslipPayDetail.CREATOR.createFromParcel(parcel))
            }
            return PayslipPayDetailSection(sectionTitle, sectionContent)
        }

        override fun newArray(size: Int): Array<PayslipPayDetailSection?> {
            return arrayOfNulls(size)
        }
    }
}
