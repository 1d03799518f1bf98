/*
 * Models a welcome page row (a resource path, call-to-action text, clickable and enabled flags,
 * and optional accessibility info) and parcels it by hand. Fields travel as resId, resPath,
 * ctaText, the two flags as 1/0 ints, then a presence flag and the accessibility info. The creator
 * reads them in the same order.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import app.ui.row.AbstractRowItem
import app.ui.row.WelcomeCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates

data class WelcomePageStemCell(
    override val resId: Int = 0,
    override val resPath: String,
    override val ctaText: String,
    override val isClickable: Boolean = true,
    override val isEnabled: Boolean = true,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : AbstractRowItem(), WelcomeCell, Parcelable {
    // Id comes from the resource id when set, else from the hash code.
    override val id: String by if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.byHashCode()

    class WelcomePageStemCellCreator : Parcelable.Creator<WelcomePageStemCell> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                // readString gives null only where a null string was written. The !! turns that
                // into an exception because resPath and ctaText are non-null.
                WelcomePageStemCell(
                    resId = readInt(),
                    resPath = readString()!!,
                    ctaText = readString()!!,
                    isClickable = readInt() != 0,
                    isEnabled = readInt() != 0,
                    accessibilityInfo = if (readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(this)
                )
            }

        override fun newArray(size: Int) = arrayOfNulls<WelcomePageStemCell>(size)
    }
    
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeInt(resId)
            // writeString stores each string's length with its text, so the two strings can sit
            // next to each other without a separator.
            writeString(resPath)
            writeString(ctaText)
            writeInt(if (isClickable) 1 else 0)
            writeInt(if (isEnabled) 1 else 0)
            // Writing 1 then the info, or only 0, keeps the reader's flag check in step with what
            // follows.
            if (accessibilityInfo != null) {
                writeInt(1)
                accessibilityInfo.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelcomePageStemCell> = WelcomePageStemCellCreator()
    }
}
