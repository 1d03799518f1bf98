/*
 * Holds a non-null id, text and description, and moves them through Android parcels in that order.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class InputUnit(
    override val id: String,
    val text: String,
    val description: String
) : Identifiable, Parcelable {
    override fun describeContents() = 0

    /**
     * createFromParcel reads the three strings back in this same order and asserts that each one
     * is non-null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<InputUnit> {
        override fun createFromParcel(parcel: Parcel): InputUnit = InputUnit(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<InputUnit?> = arrayOfNulls(size)
    }
}
