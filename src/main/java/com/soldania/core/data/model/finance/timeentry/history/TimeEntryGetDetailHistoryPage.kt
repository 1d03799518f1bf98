/*
 * Carries a page with a title, an optional subtitle and its sections, and converts it to and from
 * a Parcel. Fields are written in declaration order and read back in exactly that order. Each
 * section is written and read by the section's own parcel code.
 */
package com.soldania.core.data.model.finance.timeentry.history

import android.os.Parcel
import android.os.Parcelable

data class TimeEntryGetDetailHistoryPage(
    val title: String,
    val subtitle: String?,
    val sections: List<TimeEntryGetDetailHistorySection>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // writeString accepts null and readString returns it as null, so a missing subtitle reads
        // back as null. The title, by contrast, is asserted non-null with !! on read.
        dest.writeString(subtitle)
        dest.writeInt(sections.size)
        sections.forEach { section ->
            section.writeToParcel(dest, flags)
        }
    }

    class TimeEntryGetDetailHistoryPageCreator: Parcelable.Creator<TimeEntryGetDetailHistoryPage> {
        override fun createFromParcel(parcel: Parcel): TimeEntryGetDetailHistoryPage {
            return TimeEntryGetDetailHistoryPage(
                title = parcel.readString()!!,
                subtitle = parcel.readString(),
                sections = List(parcel.readInt()) {
                    TimeEntryGetDetailHistorySection.CREATOR.createFromParcel(parcel)
                }
            )
        }
        override fun newArray(size: Int): Array<TimeEntryGetDetailHistoryPage?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryGetDetailHistoryPage> = TimeEntryGetDetailHistoryPageCreator()
    }
}
