/*
 * Holds one titled section of pay-detail rows, read from JSON by its Moshi adapter and passed
 * between Android components as a Parcelable. writeToParcel writes the title, then the row count,
 * then each row in order. The nested creator reads the same values back in exactly that order, so
 * a change to one side must be made on the other as well.
 */
package com.soldania.feature.network.data.model.finance.payslip.detail

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class PayslipPayDetailSectionOutput(
    @FieldOverride(name = "sectionTitle")
    val sectionTitle: String? = null,
    @FieldOverride(name = "sectionContent")
    val sectionContent: List<PayslipPayDetailOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sectionTitle)
        // The count goes before the rows so createFromParcel knows how many rows to read back. An
        // empty list writes 0 and comes back as an empty list.
        dest.writeInt(sectionContent.size)
        for (output in sectionContent) {
            output.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayslipPayDetailSectionOutput> =
            PayslipPayDetailSectionOutputCreator()
    }

    class PayslipPayDetailSectionOutputCreator : Parcelable.Creator<PayslipPayDetailSectionOutput> {
        override fun createFromParcel(parcel: Parcel): PayslipPayDetailSectionOutput {
            return PayslipPayDetailSectionOutput(
                sectionTitle = parcel.readString(),
                sectionContent = List(parcel.readInt()) {
                    PayslipPayDetailOutput.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<PayslipPayDetailSectionOutput?> {
            return arrayOfNulls(size)
        }
    }
}
