/*
 * Parcels bottom sheet content: an icon choice plus a title and description. The title and
 * description default to empty strings when omitted.
 */
package com.soldania.core.data.model.ds

import android.os.Parcel
import android.os.Parcelable

data class DSBottomSheet(
    val icon: Icon,
    val title: String = "",
    val description: String = ""
) : Parcelable {
    enum class Icon {
        VALIDATED,
        WAITING
    }

    /**
     * The icon is stored by its enum name. Reordering the constants is harmless, but renaming
     * VALIDATED or WAITING makes valueOf throw IllegalArgumentException for parcels holding the
     * old name.
     */
    constructor(parcel: Parcel) : this(
        Icon.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon.name)
        dest.writeString(title)
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DSBottomSheet> {
        override fun createFromParcel(parcel: Parcel): DSBottomSheet {
            return DSBottomSheet(parcel)
        }

        override fun newArray(size: Int): Array<DSBottomSheet?> {
            return arrayOfNulls(size)
        }
    }
}
