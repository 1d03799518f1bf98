/*
 * Holds an open or closed status with a title and subtitle, and parcels them as three strings in
 * that order, with the status stored by its enum name.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ContactHour(
    val status: ContactStatus,
    val title: String,
    val subtitle: String
) : Parcelable {

    enum class ContactStatus {
        OPEN,
        CLOSED
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Storing the name instead of the ordinal lets valueOf rebuild the status; a name that
        // matches no constant makes valueOf throw IllegalArgumentException.
        dest.writeString(status.name)
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    class ContactHourCreator : Parcelable.Creator<ContactHour> {
        override fun createFromParcel(parcel: Parcel) = ContactHour(
            ContactStatus.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
        )
        override fun newArray(size: Int) = arrayOfNulls<ContactHour>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactHour> = ContactHourCreator()
    }
}
