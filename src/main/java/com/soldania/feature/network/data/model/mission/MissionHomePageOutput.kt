/*
 * Carries the sections of a mission home page plus an optional info block, read from JSON and
 * passed through Parcels. The parcel layout is a section count, each section's own fields inline,
 * then a 0 or 1 flag followed by the info block only when the flag is 1. The creator must read
 * these back in exactly that order.
 */
package com.soldania.feature.network.data.model.mission

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionHomePageOutput(
    @FieldOverride(name = "sections")
    val sections: List<MissionHomeSectionOutput>,
    @FieldOverride(name = "blocInfo")
    val blocInfo: DSBlocInfoOutput? = null
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Sections are written inline with no per-item class name, so the count is what tells the
        // creator how many to read; two sections and no info block give 2, the two sections' data,
        // then 0.
        dest.writeInt(sections.size)
        sections.forEach {
            it.writeToParcel(dest, flags)
        }
        if (blocInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            blocInfo.writeToParcel(dest, flags)
        }
    }

    class MissionHomePageOutputCreator : Parcelable.Creator<MissionHomePageOutput> {

        override fun createFromParcel(parcel: Parcel): MissionHomePageOutput =
            MissionHomePageOutput(
                parcel.readInt().let { sectionsCount ->
                    val list = ArrayList<MissionHomeSectionOutput>(sectionsCount)
                    repeat(sectionsCount) {
                        list.add(MissionHomeSectionOutput.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readInt().let { bInt ->
                    if (bInt == 0) null
                    else DSBlocInfoOutput.CREATOR.createFromParcel(parcel)
                },
            )

        override fun newArray(size: Int): Array<MissionHomePageOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionHomePageOutput> = MissionHomePageOutputCreator()
    }
}
