/*
 * Holds one titled section of finance home entries, which its Moshi adapter builds from JSON and
 * Android passes between components as a Parcelable. writeToParcel writes the entry count, then
 * each entry through its own writeToParcel, then the title. Creator.createFromParcel reads them
 * back in that same order, so the two methods must change together.
 */
package com.soldania.feature.network.data.model.finance.home

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class FinanceHomeSectionOutput(
    @FieldOverride(name = "sectionContent")
    public val sectionContent: List<FinanceHomeOutput>,
    @FieldOverride(name = "sectionTitle")
    public val sectionTitle: String? = null,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many entries to rebuild: for two entries
        // the parcel holds 2, entry one, entry two, then the title.
        dest.writeInt(sectionContent.size)

        sectionContent.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeString(sectionTitle)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<FinanceHomeSectionOutput> = Creator()
    }

    public class Creator : Parcelable.Creator<FinanceHomeSectionOutput> {
        override fun createFromParcel(parcel: Parcel): FinanceHomeSectionOutput {
            val size = parcel.readInt()
            val sectionContent = ArrayList<FinanceHomeOutput>(size)

            for (i in 0 until size) {
                sectionContent.add(FinanceHomeOutput.CREATOR.createFromParcel(parcel))
            }

            return FinanceHomeSectionOutput(
                sectionContent = sectionContent,
                sectionTitle = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<FinanceHomeSectionOutput?> = arrayOfNulls(size)
    }
}
