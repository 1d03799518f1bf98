/*
 * Holds one titled section of payslip list entries, built either from JSON through its Moshi
 * adapter or from a Parcel. The Parcel constructor reads in the same order that writeToParcel
 * writes: title first, then the list. Both methods must therefore change together.
 */
package com.soldania.feature.network.data.model.finance.payslip.list

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class PayslipListSectionOutput(
    @FieldOverride(name = "sectionTitle")
    val sectionTitle: String? = null,
    @FieldOverride(name = "sectionContent")
    val sectionContent: List<PayslipListDetailOutput> = listOf()
) : IziCoreNetworkObject(), Parcelable {
    // The section content is stored as its item count followed by each item.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        List(parcel.readInt()) { PayslipListDetailOutput.CREATOR.createFromParcel(parcel) }
    ) {
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them. An empty list
     * writes a count of 0 and no items, which reads back as an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeInt(sectionContent.size)
        for(plo in sectionContent) {
            plo.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it. Nested entries are rebuilt through
     * PayslipListDetailOutput.CREATOR, so a change to that class's Parcel layout also changes this
     * one.
     */
    companion object CREATOR : Parcelable.Creator<PayslipListSectionOutput> {
        override fun createFromParcel(parcel: Parcel): PayslipListSectionOutput {
            return PayslipListSectionOutput(parcel)
        }

        override fun newArray(size: Int): Array<PayslipListSectionOutput?> {
            return arrayOfNulls(size)
        }
    }

}
