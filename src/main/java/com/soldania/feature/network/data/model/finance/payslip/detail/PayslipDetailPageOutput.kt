/*
 * Holds the data for a payslip detail page, which its Moshi adapter builds from JSON and Android
 * carries between components as a Parcelable. writeToParcel writes the title, the total, the two
 * sections, the dispute link and the optional bloc info in a fixed order. Creator.createFromParcel
 * reads them back in the same order and hands each nested value to that type's own CREATOR.
 */
package com.soldania.feature.network.data.model.finance.payslip.detail

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class PayslipDetailPageOutput(
    @FieldOverride(name = "title")
    public val title: String,
    @FieldOverride(name = "total")
    public val total: CurrencyOutput,
    @FieldOverride(name = "payslipPayDetailSection")
    public val payslipPayDetailSection: PayslipPayDetailSectionOutput,
    @FieldOverride(name = "payslipDocumentSection")
    public val payslipDocumentSection: PayslipDocumentSectionOutput,
    @FieldOverride(name = "disputeLink")
    public val disputeLink: String? = null,
    @FieldOverride(name = "blocInfo")
    public val blocInfo: DSBlocInfoOutput? = null,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)

        total.writeToParcel(dest, flags)

        payslipPayDetailSection.writeToParcel(dest, flags)

        payslipDocumentSection.writeToParcel(dest, flags)

        dest.writeString(disputeLink)

        // A leading 0 or 1 marks whether bloc info follows, since the nested writeToParcel cannot
        // be called on null, and the reader branches on the same marker.
        if (blocInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            blocInfo.writeToParcel(dest, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PayslipDetailPageOutput> = Creator()
    }

    public class Creator : Parcelable.Creator<PayslipDetailPageOutput> {
        /**
         * The title is written from a non-null property, which is why readString() is asserted
         * non-null here.
         */
        override fun createFromParcel(parcel: Parcel): PayslipDetailPageOutput = PayslipDetailPageOutput(
            title = parcel.readString()!!,
            total = CurrencyOutput.CREATOR.createFromParcel(parcel),
            payslipPayDetailSection = PayslipPayDetailSectionOutput.CREATOR.createFromParcel(parcel),
            payslipDocumentSection = PayslipDocumentSectionOutput.CREATOR.createFromParcel(parcel),
            disputeLink = parcel.readString(),
            blocInfo = if (parcel.readInt() == 0) {
                null
            } else {
                DSBlocInfoOutput.CREATOR.createFromParcel(parcel)
            },
        )

        override fun newArray(size: Int): Array<PayslipDetailPageOutput?> = arrayOfNulls(size)
    }
}
