/*
 * Holds one page of a contract list: a required title and a list of sections. Moshi reads it from
 * JSON, and Android can pass it between components as a Parcelable. The parcel holds the title,
 * then the section count, then each section's own parcel data in turn. createFromParcel reads them
 * back in that same order, so writeToParcel and CREATOR must change together.
 */
package com.soldania.feature.network.data.model.contract.list

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContractListPageOutput(

    @Json(name = "title")
    val title: String,

    @Json(name = "sections")
    val sections: List<ContractListSectionOutput> = emptyList(),

    ) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        // The count goes before the sections so the reader knows how many section records follow.
        // For example, 2 here means two ContractListSectionOutput records come next.
        dest.writeInt(this.sections.size)
        this.sections.forEach { output ->
            output.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractListPageOutput> =
            object : Parcelable.Creator<ContractListPageOutput> {
                override fun createFromParcel(parcel: Parcel): ContractListPageOutput {
                    // The forced non-null is backed by writeToParcel, which writes the non-null
                    // title first. A parcel with null in this slot throws a NullPointerException
                    // here.
                    val title = parcel.readString()!!
                    // Builds exactly as many sections as the count says. A count of 0 gives an
                    // empty list, which matches the constructor default.
                    val sections = parcel.readInt().let { size ->
                        (0 until size).map {
                            ContractListSectionOutput.CREATOR.createFromParcel(parcel)
                        }
                    }
                    return ContractListPageOutput(
                        title = title,
                        sections = sections,
                    )
                }

                override fun newArray(size: Int): Array<ContractListPageOutput?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
