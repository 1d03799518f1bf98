/*
 * Holds one page of a contract tree, made of an optional bloc info and a list of sections. A
 * generated Moshi adapter decodes it from JSON, and Android components pass it around as a
 * Parcelable. writeToParcel and PageOutputCreator must agree on one layout: a 0/1 presence flag,
 * the bloc info only when the flag is 1, a section count, then each section in order. Only
 * blocInfo and sections go into the parcel.
 */
package com.soldania.feature.network.data.model.contract.tree

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class ContractTreeViewPageOutput(
    @FieldOverride(name = "blocInfo") val blocInfo: DSBlocInfoOutput? = null,
    @FieldOverride(name = "sections") val sections: List<ContractTreeViewSectionOutput> = listOf()
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    // Parcelable
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets the reader tell an absent bloc info from a present one; the call below
        // compiles because blocInfo is a val and is smart-cast after this check.
        if(blocInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            blocInfo.writeToParcel(dest, flags)
        }

        dest.writeInt(sections.size)
        sections.forEach { section ->
            section.writeToParcel(dest, flags)
        }
    }

    class PageOutputCreator : Parcelable.Creator<ContractTreeViewPageOutput> {
        override fun createFromParcel(source: Parcel) = ContractTreeViewPageOutput(
            source.let {

                if (it.readInt() == 0) null
                else DSBlocInfoOutput.CREATOR.createFromParcel(it)
            },
            source.let {

                val sectionSize = it.readInt()

                // With two sections the parcel holds the count 2, so the list is sized 2 and
                // filled by two reads that each consume one section's bytes.
                ArrayList<ContractTreeViewSectionOutput>(sectionSize).apply {
                    repeat(sectionSize) { _ ->
                        add(ContractTreeViewSectionOutput.CREATOR.createFromParcel(it))
                    }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<ContractTreeViewPageOutput>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractTreeViewPageOutput> = PageOutputCreator()
    }
}
