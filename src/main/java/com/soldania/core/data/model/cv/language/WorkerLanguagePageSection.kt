/*
 * Holds a titled list of WorkerLanguage entries and flattens it into a Parcel as the title, the
 * entry count, then each entry, which CREATOR reads back in the same order.
 */
package com.soldania.core.data.model.cv.language

import android.os.Parcel
import android.os.Parcelable

/**
 * サブセクション
 */
data class WorkerLanguagePageSection(
    val title: String,
    val content: List<WorkerLanguage>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The count comes before the entries so createFromParcel knows how many to read.
        dest.writeInt(content.size)
        content.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<WorkerLanguagePageSection> {
        /**
         * A null title in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel): WorkerLanguagePageSection =
            WorkerLanguagePageSection(
                title = parcel.readString()!!,
                content = (0 until parcel.readInt()).map {
                    WorkerLanguage.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int): Array<WorkerLanguagePageSection?> =
            arrayOfNulls(size)
    }
}
