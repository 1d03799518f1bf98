/*
 * Holds one section's list of MissionHomeOutput items and writes them into a Parcel as a count
 * followed by each item's own data, which is how MissionHomePageOutput nests sections inside its
 * parcel. The creator reads the count first and then exactly that many items through
 * MissionHomeOutput.CREATOR, so the two sides must stay in step.
 */
package com.soldania.feature.network.data.model.mission

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionHomeSectionOutput(
    @FieldOverride(name = "sectionContent")
    val sectionContent: List<MissionHomeOutput>
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes just 0, and the creator then reads no items and returns an empty
        // list.
        dest.writeInt(sectionContent.size)
        sectionContent.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class MissionHomeSectionOutputCreator : Parcelable.Creator<MissionHomeSectionOutput> {

        override fun createFromParcel(parcel: Parcel): MissionHomeSectionOutput =
            MissionHomeSectionOutput(
                parcel.readInt().let { contentCount ->
                    val list = ArrayList<MissionHomeOutput>(contentCount)
                    repeat(contentCount) {
                        list.add(MissionHomeOutput.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )

        override fun newArray(size: Int): Array<MissionHomeSectionOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionHomeSectionOutput> =
            MissionHomeSectionOutputCreator()
    }
}
