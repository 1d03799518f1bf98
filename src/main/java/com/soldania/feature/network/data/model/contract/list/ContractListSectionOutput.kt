/*
 * Holds one section of a contract list: an optional heading and a list of contract cells. Moshi
 * reads it from JSON, and Android can pass it between components as a Parcelable. The parcel holds
 * the heading, then the cell count, then each cell's parcel data. createFromParcel reads these
 * back in exactly that order, and ContractListPageOutput relies on this when it reads its sections
 * one after another from the same parcel.
 */
package com.soldania.feature.network.data.model.contract.list

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.contract.ContractCellOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContractListSectionOutput(

    @Json(name = "sectionTitle")
    val sectionTitle: String? = null,

    @Json(name = "sectionContent")
    val sectionContent: List<ContractCellOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so a section without a heading is written as null and
        // comes back as null.
        dest.writeString(this.sectionTitle)
        dest.writeInt(this.sectionContent.size)
        this.sectionContent.forEach { output ->
            output.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractListSectionOutput> =
            object : Parcelable.Creator<ContractListSectionOutput> {
                override fun createFromParcel(parcel: Parcel): ContractListSectionOutput {
                    // There is no forced non-null here, unlike the page title, because
                    // sectionTitle is optional.
                    val sectionTitle = parcel.readString()
                    val sectionContent = parcel.readInt().let { size ->
                        (0 until size).map {
                            // Each cell reads from the parcel's current position, so the cells
                            // must be read in the same count and order in which they were written.
                            ContractCellOutput.CREATOR.createFromParcel(parcel)
                        }
                    }
                    return ContractListSectionOutput(
                        sectionTitle = sectionTitle,
                        sectionContent = sectionContent,
                    )
                }

                override fun newArray(size: Int): Array<ContractListSectionOutput?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
