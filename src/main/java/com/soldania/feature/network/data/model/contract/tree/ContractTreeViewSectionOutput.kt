/*
 * Holds one section of a contract tree as a list of contract cells. Its generated adapter decodes
 * it from JSON, and it can be parcelled for Android. writeToParcel writes the cell count followed
 * by each cell. SectionOutputCreator reads the count first and then exactly that many cells, so
 * the two must keep the same order.
 */
package com.soldania.feature.network.data.model.contract.tree

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.contract.ContractCellOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class ContractTreeViewSectionOutput(
    @FieldOverride(name = "sectionContent") val sectionContent: List<ContractCellOutput> = listOf()
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    // Parcelable
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sectionContent.size)
        sectionContent.forEach { contract ->
            contract.writeToParcel(dest, flags)
        }
    }

    class SectionOutputCreator : Parcelable.Creator<ContractTreeViewSectionOutput> {
        override fun createFromParcel(source: Parcel) = ContractTreeViewSectionOutput(
            source.let {

                // The count must be read before any cell; a section of three cells is rebuilt by
                // three successive reads from the same parcel.
                val cellSize = it.readInt()

                ArrayList<ContractCellOutput>(cellSize).apply {
                    repeat(cellSize) { _ ->
                        add(ContractCellOutput.CREATOR.createFromParcel(it))
                    }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<ContractTreeViewSectionOutput>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractTreeViewSectionOutput> = SectionOutputCreator()
    }
}
