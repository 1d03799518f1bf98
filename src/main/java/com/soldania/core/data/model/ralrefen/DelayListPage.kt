/*
 * Parcels a page of DelayListSection objects as their count followed by each section's own data,
 * leaving the section layout to DelayListSection.
 */
package com.soldania.core.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable

data class DelayListPage(
    val sections: List<DelayListSection>
) : Parcelable {
    /**
     * Reads the count, then calls DelayListSection.CREATOR that many times, so each section must
     * consume exactly what its writeToParcel wrote.
     */
    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { DelayListSection.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DelayListPage> {
        override fun createFromParcel(parcel: Parcel): DelayListPage {
            return DelayListPage(parcel)
        }

        override fun newArray(size: Int): Array<DelayListPage?> {
            return arrayOfNulls(size)
        }
    }
}
