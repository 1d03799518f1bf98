/*
 * Holds one titled section of contract history with its list of cells, parsed from JSON by its
 * adapter and passed between Android components as a Parcelable. writeToParcel writes the title,
 * then the cell count, then each cell, and createFromParcel must read them in exactly that order.
 */
package com.soldania.feature.network.data.model.contract.history

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class ContractHistorySectionOutput(
    @FieldOverride(name = "sectionTitle") val sectionTitle: String,
    @FieldOverride(name = "sectionContent") val sectionContent: List<ContractHistoryCellOutput> = listOf()
) : IziCoreNetworkObject(), Parcelable {
    class ParcelCreator : Parcelable.Creator<ContractHistorySectionOutput> {
        /**
         * readString()!! relies on writeToParcel having written the non-null title; a parcel with
         * a null in that position throws NullPointerException.
         */
        override fun createFromParcel(source: Parcel) = ContractHistorySectionOutput(
            sectionTitle = source.readString()!!,
            sectionContent = List(source.readInt()) {
                ContractHistoryCellOutput.CREATOR.createFromParcel(source)
            }
        )

        override fun newArray(size: Int): Array<ContractHistorySectionOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractHistorySectionOutput> = ParcelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sectionTitle)
        dest.writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(dest, flags) }
    }
}
