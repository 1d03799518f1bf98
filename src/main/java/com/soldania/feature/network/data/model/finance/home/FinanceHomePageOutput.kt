/*
 * Holds the whole finance home page: a required list of sections and an optional bloc info. It
 * parcels itself by delegating each nested object to that object's own writeToParcel and CREATOR.
 * The read side mirrors the write side step for step, so the two methods must change together.
 */
package com.soldania.feature.network.data.model.finance.home

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class FinanceHomePageOutput(
    @FieldOverride(name = "sections")
    val sections: List<FinanceHomeSectionOutput>,

    @FieldOverride(name = "blocInfo")
    val blocInfo: DSBlocInfoOutput? = null

) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so that createFromParcel knows how many section records follow
        // before the bloc info flag.
        dest.writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }

        // A 0 or 1 presence flag comes before bloc info. Two sections and no bloc info, for
        // example, write 2, then section A, then section B, then 0.
        if (blocInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            blocInfo.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FinanceHomePageOutput> {

            override fun createFromParcel(parcel: Parcel): FinanceHomePageOutput {

                val sectionsCount = parcel.readInt()
                // The list is pre-sized to the stored count; a count of zero produces an empty
                // list, not null.
                val sections = ArrayList<FinanceHomeSectionOutput>(sectionsCount)

                repeat(sectionsCount) {
                    sections.add(
                        FinanceHomeSectionOutput.CREATOR.createFromParcel(parcel)
                    )
                }

                // Bloc info is read only when the flag is nonzero, which matches the single
                // writeInt(0) the writer emits for null.
                val blocInfo =
                    if (parcel.readInt() == 0) null
                    else DSBlocInfoOutput.CREATOR.createFromParcel(parcel)

                return FinanceHomePageOutput(
                    sections = sections,
                    blocInfo = blocInfo
                )
            }

            override fun newArray(size: Int): Array<FinanceHomePageOutput?> =
                arrayOfNulls(size)
        }
    }
}
