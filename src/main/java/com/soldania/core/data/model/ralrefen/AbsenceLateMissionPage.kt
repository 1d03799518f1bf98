/*
 * Packs a page of AbsenceLateMissionSection objects into a Parcel. Each section writes its own
 * title, cell count and cells, so the whole page nests into one flat stream.
 */
package com.soldania.core.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable

data class AbsenceLateMissionPage(
    val sections: List<AbsenceLateMissionSection>
) : Parcelable {
    // Sections are stored as a count followed by each section
    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { AbsenceLateMissionSection.CREATOR.createFromParcel(parcel) }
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

    companion object CREATOR : Parcelable.Creator<AbsenceLateMissionPage> {
        override fun createFromParcel(parcel: Parcel): AbsenceLateMissionPage {
            return AbsenceLateMissionPage(parcel)
        }

        override fun newArray(size: Int): Array<AbsenceLateMissionPage?> {
            return arrayOfNulls(size)
        }
    }
}
