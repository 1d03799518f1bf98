/*
 * Parcelable payslip detail page. It writes its strings, then the total, the pay detail section
 * and the document section, each in that type's own format, then the dispute link and an optional
 * DSBlocInfo behind a presence flag. CREATOR reads the fields in the same order, so the sequence
 * in both places must stay aligned.
 */
package com.soldania.core.data.model.finance.payslip.detail

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.ds.DSBlocInfo
import identity.Identifiable

data class PayslipDetailPage(
    override val id: String,
    val title: String,
    val total: CurrencyValue,
    val payslipPayDetailSection: PayslipPayDetailSection,
    val payslipDocumentSection: PayslipDocumentSection,
    val disputeLink: String?,
    val blocInfo: DSBlocInfo?
) : Parcelable, Identifiable {

    /**
     * Order: id, title, total, pay detail section, document section, disputeLink, then a flag of 1
     * plus the bloc info, or a flag of 0 alone when blocInfo is null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(title)
        total.writeToParcel(dest, flags)
        payslipPayDetailSection.writeToParcel(dest, flags)
        payslipDocumentSection.writeToParcel(dest, flags)
        writeString(disputeLink)
        blocInfo?.let {
            writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run { writeInt(0) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PayslipDetailPage> {
        override fun createFromParcel(parcel: Parcel): PayslipDetailPage {
            // id and title are asserted non-null, so a null string at either position throws
            // NullPointerException. disputeLink is read as nullable.
            return PayslipDetailPage(parcel.readString()!!, parcel.readString()!!,
                CurrencyValue.createFromParcel(parcel),
                PayslipPayDetailSection.createFromParcel(parcel),
                PayslipDocumentSection.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt().let { hasBlocInfo ->
                    if (hasBlocInfo != 0) DSBlocInfo.CREATOR.createFromParcel(parcel) else null
                }
            )
        }

        override fun newArray(size: Int): Array<PayslipDetailPage?> = arrayOfNulls(size)
    }
}
