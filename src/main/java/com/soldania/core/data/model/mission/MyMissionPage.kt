/*
 * Holds the personal mission page: a flag for whether shift history exists and a list of sections.
 * It parcels the flag as an int, then a section count, then each section through
 * MyMissionPageSection. The Parcel constructor reads these back in the same order.
 */
package com.soldania.core.data.model.mission

import android.os.Parcel
import android.os.Parcelable

data class MyMissionPage(
    val hasHistoryShift: Boolean,
    val sections: List<MyMissionPageSection>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        mutableListOf<MyMissionPageSection>().apply {
            // The count read here is the one written right after the flag, so the two reads cannot
            // be swapped.
            repeat(parcel.readInt()) {
                add(MyMissionPageSection.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasHistoryShift) 1 else 0)
        parcel.writeInt(sections.size)
        sections.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MyMissionPage> {
        override fun createFromParcel(parcel: Parcel): MyMissionPage {
            return MyMissionPage(parcel)
        }

        override fun newArray(size: Int): Array<MyMissionPage?> {
            return arrayOfNulls(size)
        }
    }
}
