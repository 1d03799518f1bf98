/*
 * Holds one titled section of reimbursement entries with an optional action string. It is built
 * from JSON through Moshi or from a Parcel. In the Parcel, the title is written before the action,
 * and both come before the list.
 */
package com.soldania.feature.network.data.model.finance.reimbursement

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class ReimbursementSectionOutput(
    @FieldOverride(name = "sectionTitle")
    val sectionTitle: String,
    @FieldOverride(name = "action")
    val action: String?=null,
    @FieldOverride(name = "sectionContent")
    val sectionContent: List<ReimbursementCellOutput> = listOf()
) : IziCoreNetworkObject(),Parcelable {
    // The section content is stored as its item count followed by each item.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        List(parcel.readInt()) { ReimbursementCellOutput.CREATOR.createFromParcel(parcel) }
    ) {
    }

    /**
     * Must mirror the Parcel constructor. sectionTitle is read back with !!, and action may be
     * null. An empty list writes a count of 0 and reads back empty.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeString(action)
        parcel.writeInt(sectionContent.size)
        for(rco in sectionContent){
            rco.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested cells are rebuilt via ReimbursementCellOutput.CREATOR, so any change to that class's
     * Parcel order also changes this layout.
     */
    companion object CREATOR : Parcelable.Creator<ReimbursementSectionOutput> {
        override fun createFromParcel(parcel: Parcel): ReimbursementSectionOutput {
            return ReimbursementSectionOutput(parcel)
        }

        override fun newArray(size: Int): Array<ReimbursementSectionOutput?> {
            return arrayOfNulls(size)
        }
    }
}
