/*
 * Holds a page of sections plus an optional info block. It parcels them as a section count, then
 * each section's own layout, then a 0/1 flag that says whether the block follows. The Parcel
 * constructor reads the same sequence, so any change to one side must be made on the other as
 * well.
 */
package com.soldania.core.data.model.mission

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

data class MissionHomePage(
    val sections: List<MissionHomeSection>,
    val blocInfo: DSBlocInfo?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<MissionHomeSection>().apply {
            // The leading count sets how many sections are read. A count of 0 leaves the list
            // empty, and a count of 2 reads two sections back to back.
            repeat(parcel.readInt()) {
                add(MissionHomeSection.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else DSBlocInfo.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.size)
        sections.forEach {
            it.writeToParcel(parcel, flags)
        }
        if (blocInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            blocInfo.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MissionHomePage> {
        override fun createFromParcel(parcel: Parcel): MissionHomePage {
            return MissionHomePage(parcel)
        }

        override fun newArray(size: Int): Array<MissionHomePage?> {
            return arrayOfNulls(size)
        }
    }
}
