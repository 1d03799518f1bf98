/*
 * Holds the list of contract history sections for one page, read from JSON by its adapter and
 * passed between Android components as a Parcelable. The parcel holds a count followed by each
 * section in order, and createFromParcel reads them back in that same order.
 */
package com.soldania.feature.network.data.model.contract.history

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class ContractHistoryPageSectionOutput(
    @FieldOverride(name = "sections") val sections: List<ContractHistorySectionOutput> = listOf()
) : IziCoreNetworkObject(), Parcelable {
    class ParcelCreator : Parcelable.Creator<ContractHistoryPageSectionOutput> {
        override fun createFromParcel(source: Parcel) = ContractHistoryPageSectionOutput(
            sections = List(source.readInt()) {
                ContractHistorySectionOutput.CREATOR.createFromParcel(source)
            }
        )

        override fun newArray(size: Int): Array<ContractHistoryPageSectionOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractHistoryPageSectionOutput> =
            ParcelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes 0, which createFromParcel turns back into an empty list; __type,
        // objectId and className are not written to the parcel.
        dest.writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }
    }
}
