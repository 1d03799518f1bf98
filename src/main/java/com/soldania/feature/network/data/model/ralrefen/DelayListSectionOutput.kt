/*
 * Carries an ordered list of cells that defaults to empty. It is read from JSON through its Moshi
 * adapter and parcelled as a count followed by each cell written inline.
 */
package com.soldania.feature.network.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DelayListSectionOutput(
    @Json(name = "sectionContent") val sectionContent: List<DelayListCellOutput> = listOf()
) : IziCoreNetworkObject(), Parcelable {

    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { DelayListCellOutput.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Cells are written with writeToParcel directly, without a class name, so the reader must know
     * the element type and read exactly sectionContent.size cells.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sectionContent.size)
        for (cell in sectionContent) {
            cell.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DelayListSectionOutput> {
        override fun createFromParcel(parcel: Parcel) = DelayListSectionOutput(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DelayListSectionOutput>(size)
    }
}
