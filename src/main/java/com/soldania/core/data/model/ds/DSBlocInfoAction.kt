/*
 * Parcels an action as three strings, type, title and link, which are read back in the same order.
 */
package com.soldania.core.data.model.ds

import android.os.Parcel
import android.os.Parcelable

data class DSBlocInfoAction(
    val type: String,
    val title: String,
    val link: String
): Parcelable {
    /**
     * Every field is asserted non-null on read. The non-null property types ensure the written
     * strings are never null, so a well-formed parcel passes the check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DSBlocInfoAction> {
        override fun createFromParcel(parcel: Parcel): DSBlocInfoAction {
            return DSBlocInfoAction(parcel)
        }

        override fun newArray(size: Int): Array<DSBlocInfoAction?> {
            return arrayOfNulls(size)
        }
    }
}
