/*
 * Describes a loading row with optional description text and two display flags, and parcels them
 * in the order description, isFullscreen, isBigIcon.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import app.ui.row.LoaderCell

class LoaderStemCell(
        override val description: CharSequence?,
        override val isFullscreen: Boolean,
        override val isBigIcon: Boolean
) : AbstractRowItem(), LoaderCell, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        TextUtils.writeToParcel(description, dest, flags)
        writeInt(if (isFullscreen) 1 else 0)
        writeInt(if (isBigIcon) 1 else 0)
    }

    /**
     * As a plain class it needs hand-written equals and hashCode. Both use the same three fields,
     * so equal cells always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoaderStemCell) return false
        if (description != other.description) return false
        if (isFullscreen != other.isFullscreen) return false
        if (isBigIcon != other.isBigIcon) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash. For a null description with
        // isFullscreen true and isBigIcon false, the result is 31 * 1231 + 1237 = 39398.
        var result = description?.hashCode() ?: 0
        result = 31 * result + isFullscreen.hashCode()
        result = 31 * result + isBigIcon.hashCode()
        return result
    }

    override fun toString(): String =
            "LoaderObdeRa(description=$description, isFullscreen=$isFullscreen, isBigIcon=$isBigIcon)"

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
     * looks up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<LoaderStemCell> {
        override fun createFromParcel(parcel: Parcel) = LoaderStemCell(
                description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                isFullscreen = parcel.readInt() != 0,
                isBigIcon = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<LoaderStemCell>(size)
    }
}
