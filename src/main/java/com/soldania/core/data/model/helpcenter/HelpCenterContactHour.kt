/*
 * Holds one contact-hours entry, an open or closed status with a title and a subtitle, and parcels
 * it as three strings in fixed order.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable

data class HelpCenterContactHour(
    val status: HelpCenterContactStatus,
    val title: String,
    val subtitle: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpCenterContactHour> = HelpCenterContactHourCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The status is stored by enum name, so renaming a constant changes the written form,
        // while reordering the constants does not.
        dest.writeString(status.name)
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    override fun describeContents(): Int = 0


    enum class HelpCenterContactStatus {
        OPEN, CLOSED
    }

    class HelpCenterContactHourCreator :
        Parcelable.Creator<HelpCenterContactHour> {
        /**
         * Reads status, title and subtitle in write order; an unknown status name makes valueOf
         * throw IllegalArgumentException, and a null string makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): HelpCenterContactHour = HelpCenterContactHour(
            HelpCenterContactStatus.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<HelpCenterContactHour?> = arrayOfNulls(size)
    }
}
