/*
 * Carries an ordered list of sections that defaults to empty. It is read from JSON through its
 * Moshi adapter and parcelled as a count followed by each section's fields written inline.
 */
package com.soldania.feature.network.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DelayListPageOutput(
    @Json(name = "sections") val sections: List<DelayListSectionOutput> = listOf()
) : IziCoreNetworkObject(), Parcelable {

    /**
     * Reads the count first, then rebuilds that many sections through their CREATOR; for example,
     * sections with 3 and 0 cells are laid out as 2, 3, three cells, 0.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { DelayListSectionOutput.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DelayListPageOutput> {
        override fun createFromParcel(parcel: Parcel) = DelayListPageOutput(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DelayListPageOutput>(size)
    }
}
