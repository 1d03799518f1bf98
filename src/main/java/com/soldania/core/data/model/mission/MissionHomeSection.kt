/*
 * Wraps a list of MissionHome entries and parcels it as an element count followed by each entry's
 * two strings. The Parcel constructor reads the count first, then rebuilds that many entries in
 * order. MissionHomePage embeds this layout directly in its own parcel stream.
 */
package com.soldania.core.data.model.mission

import android.os.Parcel
import android.os.Parcelable

data class MissionHomeSection(
    val sectionContent: List<MissionHome>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<MissionHome>().apply {
            // A count of 3 reads six strings, two per entry.
            repeat(parcel.readInt()) {
                add(MissionHome.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sectionContent.size)
        sectionContent.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MissionHomeSection> {
        override fun createFromParcel(parcel: Parcel): MissionHomeSection {
            return MissionHomeSection(parcel)
        }

        override fun newArray(size: Int): Array<MissionHomeSection?> {
            return arrayOfNulls(size)
        }
    }
}
