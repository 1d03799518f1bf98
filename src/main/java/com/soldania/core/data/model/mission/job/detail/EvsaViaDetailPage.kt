package com.soldania.core.data.model.mission.job.detail

import android.os.Parcel
import android.os.Parcelable

data class EvsaViaDetailPage(
    val title: String,
    val sections: List<EvsaViaDetailSection>,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Sections are written as a count, then each section inline. The reader builds exactly that
     * many, so an empty list round-trips as count 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<EvsaViaDetailPage> {
        override fun createFromParcel(parcel: Parcel): EvsaViaDetailPage = EvsaViaDetailPage(
            title = parcel.readString()!!,
            sections = List(parcel.readInt()) { EvsaViaDetailSection.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<EvsaViaDetailPage?> = arrayOfNulls(size)
    }
}
