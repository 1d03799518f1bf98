/*
 * Holds a page header's title, optional subtitle and date, kept both as a Date and as an already
 * formatted string, and writes them to a Parcel in that field order for the Parcel constructor to
 * read back.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class FaceMatchPageHeader(
    val title: String,
    val subtitle: String?,
    val dateUTC: Date,
    val dateWithLocaleAsAString: String
) : Parcelable {
    /**
     * The date goes through Java serialization, and the cast requires a non-null Date to come
     * back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readSerializable() as Date,
        parcel.readString()!!
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeSerializable(dateUTC)
        parcel.writeString(dateWithLocaleAsAString)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceMatchPageHeader> {
        override fun createFromParcel(parcel: Parcel): FaceMatchPageHeader {
            return FaceMatchPageHeader(parcel)
        }

        override fun newArray(size: Int): Array<FaceMatchPageHeader?> {
            return arrayOfNulls(size)
        }
    }
}
