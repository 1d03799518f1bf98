/*
 * Parcels a tag made of an id, a title and a color from the fixed TagColor set. All three are
 * written and read as strings in the same order.
 */
package com.soldania.core.data.model.ds

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class DSTag(
    override val id: String,
    val title: String,
    val color: TagColor
) : Parcelable, Identifiable {

    enum class TagColor {
        BLUE,
        RED,
        ORANGE,
        GREEN,
        PURPLE,
        YELLOW,
        GREY
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        TagColor.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // The color is written by name rather than ordinal, so reordering TagColor is harmless.
        // Renaming or removing a constant, however, makes TagColor.valueOf throw when an older
        // parcel is read.
        dest.writeString(color.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DSTag> {
        override fun createFromParcel(parcel: Parcel): DSTag {
            return DSTag(parcel)
        }

        override fun newArray(size: Int): Array<DSTag?> {
            return arrayOfNulls(size)
        }
    }
}
